package kd.imc.bdm.lqpt.model.request.base;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 纳税人可用税率查询
 */
@LqAbilityAnnotation(ability = "202001", service = "CXKYSL")
public class SlvQueryRequest extends LqptRequest {
}
