package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 查询增值税代扣代缴完税凭证抵扣勾选处理结果
 */
@LqAbilityAnnotation(ability = "203065", service = "CXZZSDKDJWSPZDKGXCLJG")
public class DeductDkdjQueryRequest extends LqptRequest {
}
