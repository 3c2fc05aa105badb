package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 查询确认统计处理结果
 */
@LqAbilityAnnotation(ability = "203065", service = "CXQRTJCLJG")
public class ConfirmStatisQueryRequest extends LqptRequest {
}
