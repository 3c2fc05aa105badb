package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.HostStore;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.helper.ThreadPoolsHelper;
import kd.imc.bdm.lqpt.enums.DeductApiRequestEnum;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.request.base.TaxpayerBaseRequest;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.ElectInvoiceUploadItem;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.ElectInvoiceUploadRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.schedule.LqptTask;
import kd.imc.bdm.lqpt.service.ElectInvoiceUploadService;
import kd.imc.bdm.lqpt.service.LqptService;
import kd.imc.bdm.lqpt.service.TaxpayerService;

/**
 * 替身（stand-in）：示例启动，代替宿主平台。启动乐企平台替身，写入宿主数据，逐个调用各项业务并打印结果。
 * 参数：乐企平台替身端口，缺省取空闲端口。
 */
public class Example {
    /** 平台模式企业 */
    public static final String TAX_NO = "91110000000000001A";
    /** 接入模式企业 */
    public static final String ACCESS_TAX_NO = "91110000000000002B";
    public static final String OIL_CODE = "1070101010100000000";
    public static final String INVOICE_NO = "24000000000000000001";

    public static void main(String[] args) throws Exception {
        LqptPlatform platform = LqptPlatform.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        seed(platform.url());
        TaxpayerBaseRequest baseRequest = new TaxpayerBaseRequest();
        baseRequest.setNsrsbh(TAX_NO);
        print("J1 send", new LqptService().send(baseRequest));

        TaxpayerService taxpayerService = new TaxpayerService();
        taxpayerService.requestTest(TAX_NO, null, "LQ0001", "0123456789abcdeffedcba9876543210", "2");
        System.out.println("J2 requestTest: ok");
        taxpayerService.init(TAX_NO, "1");
        print("J3 init", row("bdm_enterprise_info", "epinfo.number", TAX_NO).getValues());
        print("J3 sxed", row("bdm_lqpt_sxed", "nsrsbh", TAX_NO).getValues());
        print("J4 isRiskTaxPayer", taxpayerService.isRiskTaxPayer(TAX_NO).getValues());

        ElectInvoiceUploadService uploadService = new ElectInvoiceUploadService();
        LqptResponse upload = uploadService.uploadInvoiceData(oilInvoice(INVOICE_NO, new BigDecimal("1000")), true);
        print("J5 uploadInvoiceData", upload);
        DynamicObject async = new DynamicObject("sim_vatinvoice_async");
        async.set("govorderno", ((JSONObject) upload.getData()).getString("sllsh"));
        print("J6 uploadResult", uploadService.uploadResult(row("sim_vatinvoice", "invoiceno", INVOICE_NO), async));
        print("J6 stock", row("bdm_lqpt_oil_stock", "nsrsbh", TAX_NO).getValues());

        LqptRequest deduct = (LqptRequest) DeductApiRequestEnum.getClazzByType("PLSCRZFP").newInstance();
        deduct.setNsrsbh(TAX_NO);
        LqptResponse batch = new LqptService().send(deduct, "{\"nsrsbh\":\"" + TAX_NO + "\",\"fpmx\":[{},{}]}");
        print("J7 PLSCRZFP", batch);
        LqptRequest query = (LqptRequest) DeductApiRequestEnum.getClazzByType("CXFPRZCLJG").newInstance();
        query.setNsrsbh(TAX_NO);
        ThreadPoolsHelper.addLqptLogThreadPool.submit(() -> { }).get();
        String pclsh = JSON.parseObject(row("bdm_lqpt_log", "service", "203057PLSCRZFP").getString("response_tag")).getString("pclsh");
        new LqptService().send(query, "{\"nsrsbh\":\"" + TAX_NO + "\",\"pclsh\":\"" + pclsh + "\"}");
        ThreadPoolsHelper.addLqptLogThreadPool.submit(() -> { }).get();
        print("J7 CXFPRZCLJG", row("bdm_lqpt_log", "service", "203057CXFPRZCLJG").getString("response_tag"));

        DynamicObject oldLog = new DynamicObject("bdm_api_log");
        oldLog.set("createdate", new Date(System.currentTimeMillis() - 90L * 24 * 3600 * 1000));
        SaveServiceHelper.save(new DynamicObject[]{oldLog});
        int before = HostStore.find("bdm_api_log", null).size();
        new LqptTask().execute(null, Collections.emptyMap());
        System.out.println("J8 LqptTask: bdm_api_log rows " + before + " -> " + HostStore.find("bdm_api_log", null).size());
        platform.stop();
    }

    /**
     * 宿主数据：系统参数、组织、企业档案（平台模式、接入模式及其接入单位）、企业信息、成品油库存与发票
     */
    public static void seed(String platformUrl) {
        HostStore.clear();
        save("imc_bdm_config", "group", "bdm_lqpt", "key", "baseurl", "value", platformUrl);
        save("imc_bdm_config", "group", "bdm_lqpt", "key", "connect_timeout", "value", "3000");
        save("imc_bdm_config", "group", "bdm_lqpt", "key", "socket_timeout", "value", "10000");
        save("imc_bdm_config", "group", "bdm_lqpt", "key", "headers", "value", "addNewheader");
        DynamicObject org = save("bos_org", "name", "示例组织");
        DynamicObject ep = save("bdm_enterprise_baseinfo", "number", TAX_NO, "enterpriserole", "1", "leqiid", "LQ0001",
                "leqisecret", "0123456789abcdeffedcba9876543210", "issuechannel", "2", "leqiurl", platformUrl, "org", org);
        DynamicObject access = save("bdm_enterprise_baseinfo", "number", "91110000000000009Z", "enterpriserole", "1",
                "leqiid", "LQ0003", "leqisecret", "ffeeddccbbaa99887766554433221100", "leqiurl", platformUrl, "org", org);
        save("bdm_enterprise_baseinfo", "number", ACCESS_TAX_NO, "enterpriserole", "2", "leqiid", "LQ0002",
                "accessepinfo", access, "org", org);
        save("bdm_enterprise_info", "epinfo", ep);
        save("bdm_lqpt_oil_stock", "nsrsbh", TAX_NO, "spbm", OIL_CODE, "dw", "吨", "stock", new BigDecimal("10"), "density", new BigDecimal("0.75"));
        save("sim_vatinvoice", "salertaxno", TAX_NO, "invoiceno", INVOICE_NO, "specialtype", "E01", "items",
                Collections.singletonList(save("sim_vatinvoice_item", "goodscode", OIL_CODE, "unit", "升", "num", "2000")));
    }

    /**
     * 成品油发票上传请求：一行明细，2000 升
     */
    public static ElectInvoiceUploadRequest oilInvoice(String fphm, BigDecimal hjje) {
        ElectInvoiceUploadRequest request = new ElectInvoiceUploadRequest();
        request.setNsrsbh(TAX_NO);
        request.setFphm(fphm);
        request.setHjje(hjje);
        request.setKprq(new Date());
        request.setTdys("01");
        ElectInvoiceUploadItem item = new ElectInvoiceUploadItem();
        item.setSphfwssflhbbm(OIL_CODE);
        item.setDw("升");
        item.setSl("2000");
        request.setFpmxList(Collections.singletonList(item));
        return request;
    }

    public static DynamicObject save(String entity, Object... values) {
        DynamicObject object = new DynamicObject(entity);
        for (int i = 0; i < values.length; i += 2) {
            object.set((String) values[i], values[i + 1]);
        }
        SaveServiceHelper.save(new DynamicObject[]{object});
        return object;
    }

    public static DynamicObject row(String entity, String property, Object value) {
        return HostStore.findOne(entity, new QFilter(property, "=", value).toArray());
    }

    private static void print(String title, Object value) {
        System.out.println(title + ": " + JSON.toJSONString(value,
                (ValueFilter) (object, name, v) -> v instanceof DynamicObject ? ((DynamicObject) v).getPkValue() : v));
    }
}
