package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 申请确认抵扣统计
 */
@LqAbilityAnnotation(ability = "203065", service = "SQQRDKTJ")
public class ApplyConfirmStatisRequest extends LqptRequest {
}
