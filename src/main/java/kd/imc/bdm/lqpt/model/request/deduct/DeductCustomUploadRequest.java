package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 批量海关缴款书抵扣勾选
 */
@LqAbilityAnnotation(ability = "203065", service = "PLHGJKSDKGX")
public class DeductCustomUploadRequest extends LqptRequest {
}
