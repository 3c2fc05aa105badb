package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 查询海关缴款书抵扣勾选处理结果
 */
@LqAbilityAnnotation(ability = "203065", service = "CXHGJKSDKGXCLJG")
public class DeductCustomResultRequest extends LqptRequest {
}
