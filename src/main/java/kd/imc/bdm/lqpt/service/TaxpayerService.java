/*
 * Fetches taxpayer base and risk records from a remote service through LqptService, copies them
 * onto the bdm_enterprise_info and bdm_enterprise_baseinfo entities, and checks the stored risk
 * flags before other code goes on. init is the full setup sequence: base info, then risk info only
 * if base succeeded, then credit limit, tax rates and, for role "1", commodity codes.
 * isRiskTaxPayer reads the stored rows first and calls the queryAndSave methods only when a row is
 * missing. requestTest builds a connection config and sends one base request to check that the
 * service answers. The only shared state is the static logger, and each call creates its own
 * LqptService.
 */
package kd.imc.bdm.lqpt.service;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.model.LqEpConfig;
import kd.imc.bdm.lqpt.model.request.base.TaxpayerBaseRequest;
import kd.imc.bdm.lqpt.model.request.base.TaxpayerRiskRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerBaseResponse;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerBaseResponseJcxx;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerBaseResponseQyhyxz;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerBaseResponseXfsnsrlx;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerRiskResponse;
import kd.imc.bdm.lqpt.utils.CommonUtil;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 工商信息功能，纳税人风险信息功能
 **/
public class TaxpayerService {

    private static Log LOGGER = LogFactory.getLog(TaxpayerService.class);

    /**
     * 企业档案读取服务
     *
     * @param currentTaxNo
     */
    @Deprecated
    public void requestTest(String currentTaxNo, Long epInfo, String lqid, String leqisecret, String issueChannel) {
        // The single lq id fills both jrdwptbh and sydwptbh before the call goes to the
        // config-based overload.
        LqEpConfig lqEpConfig = new LqEpConfig();
        lqEpConfig.setNsrsbh(currentTaxNo);
        lqEpConfig.setJrdwptbh(lqid);
        lqEpConfig.setSydwptbh(lqid);
        lqEpConfig.setLqSecret(leqisecret);
        lqEpConfig.setIssueChannel(issueChannel);
        requestTest(lqEpConfig, epInfo);
    }

    /**
     * 企业档案读取服务
     *
     * @param lqEpConfig
     */
    public void requestTest(LqEpConfig lqEpConfig, Long epInfo) {
        // With a positive id, the stored leqiid, leqisecret and leqiurl replace the caller's
        // values. If no row matches, the config is left as given and setEpLqUrl is not called.
        // Without an id, the config's own base URL is passed back through setEpLqUrl.
        if (epInfo != null && epInfo > 0) {
            //查询基础资料中数据
            DynamicObject epBaseInfo = QueryServiceHelper.queryOne("bdm_enterprise_baseinfo", String.join(",", "leqiid", "leqisecret", "leqiurl"),
                    new QFilter("id", "=", epInfo).toArray());
            if (epBaseInfo != null) {
                lqEpConfig.setJrdwptbh(epBaseInfo.getString("leqiid"));
                lqEpConfig.setLqSecret(epBaseInfo.getString("leqisecret"));
                new LqptService().setEpLqUrl(epBaseInfo.getString("leqiurl"), lqEpConfig);
            }
        } else {
            new LqptService().setEpLqUrl(lqEpConfig.getBaseUrl(), lqEpConfig);
        }

        // bdm_lqpt settings fill base URL and proxy only when they are blank. Timeouts and sxcsbz
        // overwrite caller values whenever they are present, and a non-numeric timeout makes
        // Integer.parseInt throw NumberFormatException.
        Map<String, String> map = ImcConfigUtil.getValue("bdm_lqpt");
        if (StringUtils.isBlank(lqEpConfig.getBaseUrl())) {
            lqEpConfig.setBaseUrl(map.get("baseurl"));
        }
        if (StringUtils.isBlank(lqEpConfig.getProxy())) {
            lqEpConfig.setProxy(map.get("proxy"));
        }
        if (StringUtils.isNotBlank(map.get("connect_timeout"))) {
            lqEpConfig.setConnectTimeout(Integer.parseInt(map.get("connect_timeout")));
        }
        if (StringUtils.isNotBlank(map.get("socket_timeout"))) {
            lqEpConfig.setSocketTimeout(Integer.parseInt(map.get("socket_timeout")));
        }
        if (StringUtils.isNotBlank(map.get("sxcsbz"))) {
            lqEpConfig.setSxcsbz(map.get("sxcsbz"));
        }
        // The request carries only the tax number, and the response data is never saved, so this
        // works purely as a connection check.
        TaxpayerBaseRequest request = new TaxpayerBaseRequest();
        request.setNsrsbh(lqEpConfig.getNsrsbh());
        LqptService service = new LqptService();
        LqptResponse response = service.send(request, lqEpConfig, null);
        // A failed response becomes a KDException carrying the service's own error code and
        // description.
        if (!response.success()) {
            throw new KDException(new ErrorCode(response.getErrcode(), response.getDescription()));
        }
    }

    /**
     * 初始化纳税人信息：基本信息、风险信息、授信额度、税率及商品税收分类编码
     *
     * @param taxNo
     */
    public void init(String taxNo, String enterpriseRole) {
        // A false result skips only the risk fetch; the credit, rate and commodity steps below
        // still run.
        boolean result = queryAndSaveBaseInfo(taxNo);
        if (result) {
            queryAndSaveRiskInfo(taxNo);
        }
        //查询下载授信额度
        try {
            // Credit-limit errors are logged and swallowed so the rate and code fetches still
            // happen. Exceptions from the steps before and after this block are not caught.
            SxedService service = new SxedService();
            service.downLoadSxed(taxNo, null);
        } catch (Exception e) {
            LOGGER.error("查询下载授信额度报错" + e.getMessage(), e);
        }
        SpbmAndSlvService spbmAndSlvService = new SpbmAndSlvService();
        spbmAndSlvService.queryLvFromLq(taxNo);
        //企业角色为1时拉取商品税收分类编码
        if ("1".equals(enterpriseRole)) {
            spbmAndSlvService.querySpbmFromLq(taxNo);
        }
    }

    /**
     * 纳税人风险信息查询
     *
     * @param taxNo
     * @return
     */
    public boolean queryAndSaveRiskInfo(String taxNo) {
        // isEmpty rejects null and "" before any request, but a whitespace-only tax number passes
        // through.
        if (StringUtils.isEmpty(taxNo)) {
            throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
        }
        TaxpayerRiskRequest request = new TaxpayerRiskRequest();
        request.setNsrsbh(taxNo);
        LqptService service = new LqptService();
        LqptResponse response = service.send(request);
        if (response.success()) {
            // The cast relies on send returning a TaxpayerRiskResponse for a risk request. true is
            // returned even when saveRiskResult finds no row and saves nothing.
            TaxpayerRiskResponse trr = (TaxpayerRiskResponse) response.getData();
            LOGGER.info("税号：{} 纳税人风险信息结果：{}", taxNo, trr.toString());
            saveRiskResult(taxNo, trr);
            return true;
        }
        // An unsuccessful response gives false rather than an exception, and callers decide how to
        // react.
        return false;
    }

    /**
     * 纳税人基本信息读取
     *
     * @param taxNo
     */
    public boolean queryAndSaveBaseInfo(String taxNo) {
        if (StringUtils.isEmpty(taxNo)) {
            throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
        }
        TaxpayerBaseRequest request = new TaxpayerBaseRequest();
        request.setNsrsbh(taxNo);
        LqptService service = new LqptService();
        LqptResponse response = service.send(request);
        if (response.success()) {
            TaxpayerBaseResponse tbr = (TaxpayerBaseResponse) response.getData();
            LOGGER.info("税号：{} 纳税人基本信息结果：{}", taxNo, tbr.toString());
            saveBaseResult(taxNo, tbr);
            return true;
        }
        return false;
    }

    /**
     * Base results belong on the bdm_enterprise_info row linked to the tax number. Without that
     * row, nothing is written.
     */
    private void saveBaseResult(String taxNo, TaxpayerBaseResponse response) {
        DynamicObject baseObject = getDynamicObject(taxNo, "bdm_enterprise_info");
        if (baseObject == null) {
            return;
        }
        TaxpayerBaseResponseJcxx jcxx = response.getJcxx();
        if (jcxx != null) {
            // Each declared field of jcxx is copied to the entity property of the same name
            // through its getter. For example, field nsrztdm calls getNsrztdm() and sets
            // "nsrztdm". If one field fails, for lack of a public getter or because set fails,
            // that failure is logged and the loop moves on to the rest.
            Field[] fields = jcxx.getClass().getDeclaredFields();
            for (Field field : fields) {
                try {
                    Method m = jcxx.getClass().getMethod("get" + CommonUtil.toUpperFirstOne(field.getName()));
                    baseObject.set(field.getName(), m.invoke(jcxx));
                } catch (Exception e) {
                    LOGGER.info("保存纳税人基本信息出错", e);
                }
            }
        }
        List<TaxpayerBaseResponseQyhyxz> qyhyxzGrid = response.getQyhyxzGrid();
        if (CollectionUtils.isNotEmpty(qyhyxzGrid)) {
            // Codes are joined with commas, so codes "A" and "B" are stored as "A,B". A null or
            // empty grid leaves the stored value untouched.
            baseObject.set("qyhyxzdm", qyhyxzGrid.stream().map(TaxpayerBaseResponseQyhyxz::getQyhyxzdm).collect(Collectors.joining(",")));
        }
        List<TaxpayerBaseResponseXfsnsrlx> xfsnsrlxGrid = response.getXfsnsrlxGrid();
        if (CollectionUtils.isNotEmpty(xfsnsrlxGrid)) {
            baseObject.set("xfsnsrlxdm", xfsnsrlxGrid.stream().map(TaxpayerBaseResponseXfsnsrlx::getXfsnsrlxdm).collect(Collectors.joining(",")));
        }
        // The save runs even when jcxx is null and both grids are empty.
        SaveServiceHelper.save(new DynamicObject[]{baseObject});
    }

    private void saveRiskResult(String taxNo, TaxpayerRiskResponse response) {
        // Risk flags are stored on the baseinfo row itself, which is found by its own number.
        DynamicObject riskObject = getDynamicObject(taxNo, "bdm_enterprise_baseinfo");
        if (riskObject == null) {
            return;
        }
        riskObject.set("fxnsrlx", response.getFxnsrlx());
        riskObject.set("nsrxydj", response.getNsrxydj());
        riskObject.set("nsryjjb", response.getNsryjjb());
        // The key fxnasrbz must match the property that isRiskTaxPayer reads back.
        riskObject.set("fxnasrbz", response.getFxnsrbz());
        SaveServiceHelper.save(new DynamicObject[]{riskObject});
    }

    private DynamicObject getDynamicObject(String taxNo, String entity) {
        //基础档案通过number来查找，其他的通过epinfo.number查找
        DynamicObject object;
        // Baseinfo is matched on its own number field. Other entities reach the tax number through
        // their epinfo reference.
        if ("bdm_enterprise_baseinfo".equals(entity)) {
            object = BusinessDataServiceHelper.loadSingle(entity, new QFilter[]{new QFilter("number", "=", taxNo)});
        } else {
            object = BusinessDataServiceHelper.loadSingle(entity, new QFilter[]{new QFilter("epinfo.number", "=", taxNo)});

        }
        return object;
    }

    /**
     * 判断该企业是否是有风险纳税人，如果是则抛异常提示,否则返回企业基本信息
     *
     * @param taxNo
     */
    public DynamicObject isRiskTaxPayer(String taxNo) {
        if (StringUtils.isEmpty(taxNo)) {
            throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
        }
        //判断纳税人的风险信息
        DynamicObject epBaseInfo = getEnterPriseBaseInfo(taxNo);
        if (epBaseInfo == null) {
            //为空则重新拉取
            boolean isSuccess = queryAndSaveRiskInfo(taxNo);
            if (!isSuccess) {
                throw new KDBizException(LqptErrorCode.RISK_EMPTY);
            }
            epBaseInfo = getEnterPriseBaseInfo(taxNo);
        }

        if (epBaseInfo != null) {
            String fxnsrlx = epBaseInfo.getString("fxnsrlx");
            String nsryjjb = epBaseInfo.getString("nsryjjb");
            String fxnasrbz = epBaseInfo.getString("fxnasrbz");
            // The flags are tested in this order, and the first match picks the error. For
            // example, fxnsrlx "02" with nsryjjb "01" throws RISK_TAXPAYER_REDLEVEL.
            if ("01".equals(fxnsrlx)) {
                throw new KDBizException(LqptErrorCode.RISK_TAXPAYER_I);
            }
            if ("01".equals(nsryjjb)) {
                throw new KDBizException(LqptErrorCode.RISK_TAXPAYER_REDLEVEL);
            }
            if ("Y".equals(fxnasrbz)) {
                throw new KDBizException(LqptErrorCode.RISK_TAXPAYER_Y);
            }
            //判断纳税人的基本信息
            Object id = epBaseInfo.get("id");
            // Enterprise info is linked by the baseinfo id, and the query returns only nsrztdm and
            // zgswskfjdm.
            DynamicObject epInfo = getEnterPriseInfo(id);
            if (epInfo == null) {
                //为空则重新拉取
                boolean isSuccess = queryAndSaveBaseInfo(taxNo);
                if (!isSuccess) {
                    throw new KDBizException(LqptErrorCode.BASE_EMPTY);
                }
                epInfo = getEnterPriseInfo(id);
                if (epInfo == null) {
                    throw new KDBizException(LqptErrorCode.BASE_EMPTY);
                }
                String nsrztdm = epInfo.getString("nsrztdm");
                // Any nsrztdm other than "03", null included, throws RISK_TAXPAYER_UNNORMAL.
                if (!"03".equals(nsrztdm)) {
                    throw new KDBizException(LqptErrorCode.RISK_TAXPAYER_UNNORMAL);
                }
            }
            return epInfo;
        } else {
            throw new KDBizException(LqptErrorCode.RISK_EMPTY);
        }
    }

    private DynamicObject getEnterPriseInfo(Object id) {
        // A null or empty id returns null without querying, which sends the caller into the
        // refetch path.
        if (ObjectUtils.isEmpty(id)) {
            return null;
        }
        return QueryServiceHelper.queryOne("bdm_enterprise_info", "nsrztdm, zgswskfjdm", new QFilter[]{new QFilter("epinfo", "=", id)});
    }

    private DynamicObject getEnterPriseBaseInfo(String taxNo) {
        // This reads through the cache and loads only the id and the three risk flags that
        // isRiskTaxPayer checks.
        return BusinessDataServiceHelper.loadSingleFromCache("bdm_enterprise_baseinfo", "id, fxnsrlx, nsryjjb, fxnasrbz", new QFilter[]{new QFilter("number", "=", taxNo)});
    }
}
