package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 批量上传待处理农产品发票确认清单
 */
@LqAbilityAnnotation(ability = "203065", service = "PLSCDCLNCPFPQRQD")
public class AgricInvoiceUploadRequest extends LqptRequest {
}
