/*
 * Sends Leqi platform requests for a taxpayer and builds the connection settings they need. The
 * single-argument and body variants of send load the taxpayer config through getLqEpConfig and
 * delegate to the three-argument send, which calls the ability service, logs, saves a call log and
 * maps the returned code. getLqEpConfig reads the enterprise record, takes ids, secret and URL
 * from the access enterprise when not in platform mode, and fills blank URL and proxy and the
 * timeouts from system config. setEpLqUrl parses a stored URL field that may also hold a proxy.
 */
package kd.imc.bdm.lqpt.service;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.lqpt.model.LqEpConfig;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.service.ability.LqptAbilityService;

import org.apache.commons.lang.StringUtils;

/**
 * 乐企请求服务
 */
public class LqptService {
    static Log log = LogFactory.getLog(LqptService.class);
    public LqptResponse send(LqptRequest request, LqEpConfig config, String body) {
        try {
            LqptAbilityService service = LqptAbilityService.newInstance(request, config);
            long start = System.currentTimeMillis();
            if (log.isInfoEnabled()) {
                log.info(String.format("请求乐企能力编码:[%s], 接口编码:[%s], 参数:[%s]", service.getAbilityId(), service.getServiceId(), JSONObject.toJSONString(request)));
            }
            // body may be null when the single-argument send is used.
            LqptResponse response = service.doBusiness(body);
            if (log.isInfoEnabled()) {
                log.info(String.format("请求乐企能力编码:[%s], 接口编码:[%s], 返回:[%s]", service.getAbilityId(), service.getServiceId(), JSONObject.toJSONString(response)));
            }
            // The call log is saved with elapsed milliseconds before setCustomErrorCode replaces
            // the code or description.
            service.saveLog(request, response, System.currentTimeMillis() - start);
            setCustomErrorCode(request, response);
            return response;
        } catch (KDBizException e) {
            log.error("请求乐企失败{},{}", e.getErrorCode(), e.getMessage());
            return new LqptResponse(e.getErrorCode());
        }
    }

    /**
     * Runs only when the response has an error code and the request has an ability id. Any lookup
     * failure is swallowed and leaves the response unchanged.
     */
    private void setCustomErrorCode(LqptRequest request, LqptResponse response) {
        try{
            if (StringUtils.isNotBlank(response.getErrcode()) && StringUtils.isNotBlank(request.getAbilityId()) ) {
                // Example: ability 202026 with service CXQDFPSCJG gives key "202026CXQDFPSCJG".
                String interfaceId = request.getAbilityId() + request.getServiceId(); // 接口编号
                QFilter filter1 = new QFilter("interface", "=", interfaceId);
                QFilter filter2 = new QFilter("out_code", "=", response.getErrcode());
                DynamicObject obj = QueryServiceHelper.queryOne("bdm_lqpt_errorcode", "imc_code,imc_desc", new QFilter[] {filter1, filter2});
                if(obj != null){
                    String newCode = obj.getString("imc_code");
                    if(StringUtils.isNotEmpty(newCode)){
                        log.info("乐企响应码转换{},原始响应码:{},转换后:{}", interfaceId, response.getErrcode(), newCode);
                        // Code and description are replaced independently, each only when its
                        // mapped value is non-empty.
                        response.setErrcode(newCode);//替换响应码
                    }
                    if(StringUtils.isNotEmpty(obj.getString("imc_desc"))){
                        response.setDescription(obj.getString("imc_desc"));
                    }

                }
            }
        }catch (Exception ignore){}
    }

    public LqptResponse send(LqptRequest request){
        LqEpConfig config = getLqEpConfig(request.getNsrsbh());//获取主体配置
        return send(request, config, null);
    }
    public LqptResponse send(LqptRequest request, String body){
        LqEpConfig config = getLqEpConfig(request.getNsrsbh());//获取主体配置
        return send(request, config, body);
    }
    /**
     * 获取乐企开票主体配置
     * @param nsrsbh 纳税人识别号
     * @return 主体配置
     */
    public LqEpConfig getLqEpConfig(String nsrsbh){
        LqEpConfig lqEpConfig = new LqEpConfig();
        DynamicObject ep = BusinessDataServiceHelper.loadSingle("bdm_enterprise_baseinfo",
                String.join(",", "enterpriserole", "leqiid", "leqisecret","accessepinfo","issuechannel","leqiurl"),
                new QFilter("number", "=", nsrsbh).toArray());
        // With no matching record or a blank leqiid the config is returned empty, without the
        // taxpayer number or any system defaults.
        if(ep == null || StringUtils.isBlank(ep.getString("leqiid"))){//销方信息为空，直接返回
            return lqEpConfig;
        }
        lqEpConfig.setNsrsbh(nsrsbh);
        lqEpConfig.setSydwptbh(ep.getString("leqiid"));
        lqEpConfig.setLqSecret(ep.getString("leqisecret"));
        lqEpConfig.setIssueChannel(ep.getString("issuechannel"));
        setEpLqUrl(ep.getString("leqiurl"),lqEpConfig);

        String enterpriserole = ep.getString("enterpriserole");
        // Role "1" is platform mode; any other role reads the access enterprise referenced by
        // accessepinfo.
        if("1".equals(enterpriserole)){//平台模式, 接入单位乐企id与乐企id相同
            lqEpConfig.setJrdwptbh(lqEpConfig.getSydwptbh());
        } else{//接入模式获取接入单位乐企id
            DynamicObject ep2 = BusinessDataServiceHelper.loadSingle("bdm_enterprise_baseinfo",
                    String.join(",", "enterpriserole", "leqiid", "leqisecret","leqiurl"),
                    new QFilter("id", "=", DynamicObjectUtil.getDynamicObjectLongValue(ep.get("accessepinfo"))).toArray());
            //设置接入单位乐企id
            if(ep2 != null) {
                lqEpConfig.setJrdwptbh(ep2.getString("leqiid"));
                // The access enterprise's secret replaces the taxpayer's; its URL replaces the
                // taxpayer's only when non-blank, through setEpLqUrl.
                lqEpConfig.setLqSecret(ep2.getString("leqisecret"));
                setEpLqUrl(ep2.getString("leqiurl"),lqEpConfig);
            }
        }
        //获取系统基础配置
        Map<String,String> map = ImcConfigUtil.getValue("bdm_lqpt");
        //设置平台url
        if (StringUtils.isBlank(lqEpConfig.getBaseUrl())) {
            lqEpConfig.setBaseUrl(map.get("baseurl"));
        }
        if (StringUtils.isBlank(lqEpConfig.getProxy())) {
            lqEpConfig.setProxy(map.get("proxy"));
        }
        if(!StringUtils.isBlank(map.get("connect_timeout"))){
            // A non-numeric timeout value throws NumberFormatException out of this method.
            lqEpConfig.setConnectTimeout(Integer.parseInt(map.get("connect_timeout")));
        }
        if(!StringUtils.isBlank(map.get("socket_timeout"))){
            lqEpConfig.setSocketTimeout(Integer.parseInt(map.get("socket_timeout")));
        }
        if(!StringUtils.isBlank(map.get("sxcsbz"))){
            lqEpConfig.setSxcsbz(map.get("sxcsbz"));
        }
        return lqEpConfig;
    }

    /**
     * The field holds a URL, optionally followed by ";;" and a proxy. Example: "X;;Y" sets base
     * URL X and proxy Y; "X;;" sets only X because split drops trailing empty parts. A blank value
     * leaves the config unchanged, and a value without ";;" keeps any proxy set earlier.
     */
    public void setEpLqUrl(String lqUrl,  LqEpConfig lqEpConfig){
        if(StringUtils.isNotBlank(lqUrl)){
            if(lqUrl.contains(";;")){
                String[] splitUrl = lqUrl.split(";;");
                lqEpConfig.setBaseUrl(splitUrl[0]);
                if (splitUrl.length > 1) {
                    lqEpConfig.setProxy(splitUrl[1]);
                }
            }else{
                lqEpConfig.setBaseUrl(lqUrl);
            }
        }

    }
}
