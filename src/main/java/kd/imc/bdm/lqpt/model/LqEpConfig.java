/*
 * Plain mutable bean holding the connection settings for one taxpayer: identity numbers, secret,
 * channel, base address, proxy, timeouts and a sandbox flag. No value is validated or defaulted
 * here except the two timeouts, so empty fields pass through unchanged.
 */
package kd.imc.bdm.lqpt.model;

/**
 * 乐企开票主体配置
 */
public class LqEpConfig {
    /** 纳税人识别号 */
    private String nsrsbh;
    /** 使用单位平台编号 */
    private String sydwptbh;
    /** 接入单位平台编号 */
    private String jrdwptbh;
    /** 乐企密钥 */
    private String lqSecret;
    /** 开票渠道 */
    private String issueChannel;
    /** 平台地址 */
    private String baseUrl;
    /** 代理 */
    private String proxy;
    /** 连接超时（毫秒） */
    private int connectTimeout = 10000;
    /** 读取超时（毫秒） */
    private int socketTimeout = 60000;
    /** 沙箱测试标志 */
    private String sxcsbz;

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getSydwptbh() {
        return sydwptbh;
    }

    public void setSydwptbh(String sydwptbh) {
        this.sydwptbh = sydwptbh;
    }

    public String getJrdwptbh() {
        return jrdwptbh;
    }

    public void setJrdwptbh(String jrdwptbh) {
        this.jrdwptbh = jrdwptbh;
    }

    /**
     * Returns the secret as stored; it is not masked by this bean.
     */
    public String getLqSecret() {
        return lqSecret;
    }

    public void setLqSecret(String lqSecret) {
        this.lqSecret = lqSecret;
    }

    public String getIssueChannel() {
        return issueChannel;
    }

    public void setIssueChannel(String issueChannel) {
        this.issueChannel = issueChannel;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Milliseconds; stays 10000, ten seconds, unless set.
     */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    /**
     * Milliseconds; stays 60000, one minute, unless set.
     */
    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public String getSxcsbz() {
        return sxcsbz;
    }

    public void setSxcsbz(String sxcsbz) {
        this.sxcsbz = sxcsbz;
    }
}
