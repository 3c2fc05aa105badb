package kd.imc.bdm.lqpt.model.request.base;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 纳税人基本信息查询
 */
@LqAbilityAnnotation(ability = "202001", service = "CXNSRJBXX")
public class TaxpayerBaseRequest extends LqptRequest {
}
