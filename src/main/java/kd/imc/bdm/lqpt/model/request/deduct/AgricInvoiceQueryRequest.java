package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 查询待处理农产品发票确认清单处理结果
 */
@LqAbilityAnnotation(ability = "203065", service = "CXPLSCDCLNCPFPQRQDCLJG")
public class AgricInvoiceQueryRequest extends LqptRequest {
}
