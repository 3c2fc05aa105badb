package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 批量发票抵扣勾选
 */
@LqAbilityAnnotation(ability = "203065", service = "PLFPDKGX")
public class DeductInvoiceUploadRequest extends LqptRequest {
}
