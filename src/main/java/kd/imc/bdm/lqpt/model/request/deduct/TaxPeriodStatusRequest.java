package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 获取当前税款所属期及当期税款所属期统计状态
 */
@LqAbilityAnnotation(ability = "203065", service = "HQDQSKSSQYDQSKSSQTJZT")
public class TaxPeriodStatusRequest extends LqptRequest {
}
