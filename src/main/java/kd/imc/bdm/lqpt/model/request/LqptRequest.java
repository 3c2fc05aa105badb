/*
 * Base class for platform requests that carries the taxpayer number and resolves the ability and
 * service codes. An explicitly set code overrides the one in the runtime class's
 * LqAbilityAnnotation. Both code getters are excluded from fastjson serialization, so the codes
 * never appear in the serialized body.
 */
package kd.imc.bdm.lqpt.model.request;

import com.alibaba.fastjson.annotation.JSONField;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;

/**
 * 乐企请求基类
 */
public class LqptRequest {
    /** 纳税人识别号 */
    private String nsrsbh;
    /** 能力编码，覆盖注解 */
    private String abilityId;
    /** 服务编码，覆盖注解 */
    private String serviceId;

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    /**
     * 设置的能力编码，未设置时为注解的能力编码
     */
    @JSONField(serialize = false)
    public String getAbilityId() {
        // Reads the annotation on the runtime subclass, e.g. a SxedQueryRequest yields 202001
        // unless setAbilityId was called.
        LqAbilityAnnotation ability = getClass().getAnnotation(LqAbilityAnnotation.class);
        // A set value wins even if empty; with no set value and no annotation the result is null.
        return abilityId != null || ability == null ? abilityId : ability.ability();
    }

    public void setAbilityId(String abilityId) {
        this.abilityId = abilityId;
    }

    /**
     * 设置的服务编码，未设置时为注解的服务编码
     */
    @JSONField(serialize = false)
    public String getServiceId() {
        LqAbilityAnnotation ability = getClass().getAnnotation(LqAbilityAnnotation.class);
        // Same rule as the ability code, e.g. a SxedQueryRequest yields CXSXED by default.
        return serviceId != null || ability == null ? serviceId : ability.service();
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * 日志检索关键字，子类可以复写
     */
    public String GETReqKeyword() {
        // Default is null, meaning no keyword.
        return null;
    }
}
