package kd.imc.bdm.lqpt.model.request.base;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 纳税人风险信息查询
 */
@LqAbilityAnnotation(ability = "202001", service = "CXNSRFXXX")
public class TaxpayerRiskRequest extends LqptRequest {
}
