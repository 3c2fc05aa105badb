package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 获取当期海关缴款书抵扣勾选处理结果
 */
@LqAbilityAnnotation(ability = "203065", service = "HQDQSKSSQHGJKSDKGXCLJG")
public class TaxPeriodCustomResultRequest extends LqptRequest {
}
