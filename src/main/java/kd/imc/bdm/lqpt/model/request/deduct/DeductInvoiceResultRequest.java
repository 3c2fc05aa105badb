package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 查询发票抵扣勾选处理结果
 */
@LqAbilityAnnotation(ability = "203065", service = "CXFPDKGXCLJG")
public class DeductInvoiceResultRequest extends LqptRequest {
}
