package kd.imc.bdm.lqpt.model.request.base;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 商品和服务税收分类编码查询
 */
@LqAbilityAnnotation(ability = "202001", service = "CXSSFLBM")
public class SpbmQueryRequest extends LqptRequest {
}
