package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 获取当期代扣代缴完税凭证抵扣勾选处理结果
 */
@LqAbilityAnnotation(ability = "203065", service = "HQDQSKSSQDKDJWSPZDKGXCLJG")
public class TaxPeriodDkdjDeductResultRequest extends LqptRequest {
}
