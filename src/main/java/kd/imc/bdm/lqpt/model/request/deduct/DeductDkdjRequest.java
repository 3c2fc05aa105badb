package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 批量增值税代扣代缴完税凭证抵扣勾选
 */
@LqAbilityAnnotation(ability = "203065", service = "PLSCZZSDKDJWSPZDKGX")
public class DeductDkdjRequest extends LqptRequest {
}
