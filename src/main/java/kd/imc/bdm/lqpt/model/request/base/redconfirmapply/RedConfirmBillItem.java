/*
 * A line-item bean for a red confirmation bill, with getters and setters for each field. Each
 * field carries a BeanFieldAnnotation that names a dynamic field and, for some fields, a class
 * type and scale. Both hwhyslwfwmc and xmmc name goodsname, so the two fields share one source
 * name. Unit price and quantity are held as strings but annotated with classType BigDecimal and
 * scale 20. getSpfwjc never returns null.
 */
package kd.imc.bdm.lqpt.model.request.base.redconfirmapply;

import java.math.BigDecimal;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * @description 红字确认单明细
 */
public class RedConfirmBillItem {
    /**
     * 原蓝字发票明细序号
     */
    @BeanFieldAnnotation(dynamicFiled = "originseq")
    private Integer lzmxxh;
    /**
     * The line sequence maps to seq, while lzmxxh above maps to originseq, so the new line and the
     * original blue line keep separate numbers.
     */
    @BeanFieldAnnotation(dynamicFiled = "seq")
    private Integer xh;
    @BeanFieldAnnotation(dynamicFiled = "goodscode")
    private String sphfwssflhbbm;
    @BeanFieldAnnotation(dynamicFiled = "goodsname")
    private String hwhyslwfwmc;
    @BeanFieldAnnotation(dynamicFiled = "simplegoodsname")
    private String spfwjc;
    /**
     * Shares the goodsname mapping with hwhyslwfwmc, so any mapping driven by this annotation
     * treats both fields as coming from the same name.
     */
    @BeanFieldAnnotation(dynamicFiled = "goodsname")
    private String xmmc;
    @BeanFieldAnnotation(dynamicFiled = "specification")
    private String ggxh;
    @BeanFieldAnnotation(dynamicFiled = "unit")
    private String dw;
    /**
     * Typed as String, yet annotated with classType BigDecimal and scale 20. Unit price and the
     * quantity below keep their decimal form as text rather than as BigDecimal.
     */
    @BeanFieldAnnotation(dynamicFiled = "unitprice", classType = BigDecimal.class, scale = 20)
    private String fpspdj;
    @BeanFieldAnnotation(dynamicFiled = "num", classType = BigDecimal.class, scale = 20)
    private String fpspsl;
    /**
     * 金额
     */
    @BeanFieldAnnotation(dynamicFiled = "amount")
    private BigDecimal je;
    /**
     * sl1 单行税率
     */
    @BeanFieldAnnotation(dynamicFiled = "taxrate", scale = 3)
    private BigDecimal sl1;
    /**
     * se 单行税额
     */
    @BeanFieldAnnotation(dynamicFiled = "tax")
    private BigDecimal se;

    public Integer getLzmxxh() {
        return lzmxxh;
    }

    public void setLzmxxh(Integer lzmxxh) {
        this.lzmxxh = lzmxxh;
    }

    public Integer getXh() {
        return xh;
    }

    public void setXh(Integer xh) {
        this.xh = xh;
    }

    public String getSphfwssflhbbm() {
        return sphfwssflhbbm;
    }

    public void setSphfwssflhbbm(String sphfwssflhbbm) {
        this.sphfwssflhbbm = sphfwssflhbbm;
    }

    public String getHwhyslwfwmc() {
        return hwhyslwfwmc;
    }

    public void setHwhyslwfwmc(String hwhyslwfwmc) {
        this.hwhyslwfwmc = hwhyslwfwmc;
    }

    /**
     * Returns "" instead of null, so callers can concatenate or compare the short name without a
     * null check; the setter still stores null as given.
     */
    public String getSpfwjc() {
        return spfwjc == null ? "" : spfwjc;
    }

    public void setSpfwjc(String spfwjc) {
        this.spfwjc = spfwjc;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getGgxh() {
        return ggxh;
    }

    public void setGgxh(String ggxh) {
        this.ggxh = ggxh;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getFpspdj() {
        return fpspdj;
    }

    public void setFpspdj(String fpspdj) {
        this.fpspdj = fpspdj;
    }

    public String getFpspsl() {
        return fpspsl;
    }

    public void setFpspsl(String fpspsl) {
        this.fpspsl = fpspsl;
    }

    public BigDecimal getJe() {
        return je;
    }

    public void setJe(BigDecimal je) {
        this.je = je;
    }

    public BigDecimal getSl1() {
        return sl1;
    }

    public void setSl1(BigDecimal sl1) {
        this.sl1 = sl1;
    }

    public BigDecimal getSe() {
        return se;
    }

    public void setSe(BigDecimal se) {
        this.se = se;
    }
}
