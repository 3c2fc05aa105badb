package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * @description 未勾选数据初始化下载
 */
@LqAbilityAnnotation(ability = "203065", service = "WGXSJCSHQDXZSQDKGX")
public class UnDeductInitDownRequest extends LqptRequest {
}
