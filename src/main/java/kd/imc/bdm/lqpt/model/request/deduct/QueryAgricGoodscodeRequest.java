package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 查询农产品商品编码列表
 */
@LqAbilityAnnotation(ability = "203065", service = "CXFPNCPSPBMLB")
public class QueryAgricGoodscodeRequest extends LqptRequest {
}
