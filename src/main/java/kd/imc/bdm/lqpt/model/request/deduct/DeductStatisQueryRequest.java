package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 查询统计处理结果
 */
@LqAbilityAnnotation(ability = "203065", service = "CXTJCLJG")
public class DeductStatisQueryRequest extends LqptRequest {
}
