/*
 * Handles electronic invoice upload to the Leqi platform and the later query of its upload result,
 * tying both to the credit quota, invoice number and oil stock services. uploadInvoiceData
 * optionally deducts quota, checks oil stock for oil invoices, and only then sends the request
 * through LqptService. uploadResult asks for the result of an earlier upload, then confirms or
 * rolls back the quota and updates oil stock according to the returned status. The nested enum
 * maps each invoice special type code to the ability and service ids the result query must carry.
 */
package kd.imc.bdm.lqpt.service;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.imc.bdm.common.util.BigDecimalUtil;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.ElectInvoiceUploadItem;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.ElectInvoiceUploadRequest;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.ElectInvoiceUploadResultRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.base.electinvoiceupload.ElectInvoiceUploadResultResponse;
import kd.imc.bdm.lqpt.model.response.base.electinvoiceupload.ElectInvoiceUploadResultResponseItem;

/**
 * 电子发票上传
 */
public class ElectInvoiceUploadService {
    /**
     * subSxed selects whether quota is deducted before sending; a null request throws PARAM_EMPTY.
     * Each early return is marked as a business failure so callers can tell it from a transport
     * failure.
     */
    public LqptResponse uploadInvoiceData(ElectInvoiceUploadRequest request, boolean subSxed) {
        if (request == null)
            throw new KDBizException(LqptErrorCode.PARAM_EMPTY);
        if (subSxed) {
            // Prepared once and returned if either quota deduction reports false.
            LqptResponse lqptResponse = new LqptResponse(LqptErrorCode.SXED_LESS, false);
            lqptResponse.setBusinessFail(true);
            SxedService sxedService = new SxedService();
            // A positive total counts as a blue invoice; zero or negative totals take the red
            // branch.
            if (request.getHjje().compareTo(BigDecimal.ZERO) > 0) {
                //蓝票扣减额度
                boolean flag = sxedService.subtract(request.getNsrsbh(), request.getFphm(), request.getHjje());
                if (!flag)
                    return lqptResponse;
            } else {
                //红字发票 原发票开票时间是同一个月，扣减额度
                Date originalIssueTime = request.getOriginalIssueTime();
                // A red invoice with no original issue time, or with an original issued in another
                // yyyyMM month than kprq, skips deduction and goes straight to the stock check.
                if (originalIssueTime != null) {
                    String originalIssueMonth = DateUtils.format(originalIssueTime, "yyyyMM");
                    String issueTimeMonth = DateUtils.format(request.getKprq(), "yyyyMM");
                    if (originalIssueMonth.equals(issueTimeMonth)) {
                        boolean flag = sxedService.subtract(request.getNsrsbh(), request.getFphm(), request.getHjje());
                        if (!flag)
                            return lqptResponse;
                    }
                }
            }
        }
        // Runs after quota deduction; a failed stock check returns its own response, flagged as a
        // business failure.
        LqptResponse stockResult = checkSpecial(request);
        if (!stockResult.success()) {
            stockResult.setBusinessFail(true);
            return stockResult;
        }
        LqptService service = new LqptService();
        return service.send(request);
    }
    /**
     * The request carries the seller tax number, the government order number saved with the async
     * invoice record, and the invoice number. Returns "0000" only for status "00"; any other item
     * status is returned with the item message, and a failed call or an empty result list yields
     * "01" with the call's description.
     */
    public LqptResponse uploadResult(DynamicObject invoice, DynamicObject asyncInvoice) {
        String nsrsbh = invoice.getString("salertaxno");
        ElectInvoiceUploadResultRequest request = new ElectInvoiceUploadResultRequest();
        request.setNsrsbh(nsrsbh);
        request.setSllsh(asyncInvoice.getString("govorderno"));
        request.setInvoiceNo(invoice.getString("invoiceno"));

        String specialType = invoice.getString("specialtype");
        // Must run before send so the query goes to the ability matching the special type.
        setAbilityAndServiceId(request, specialType);

        LqptService service = new LqptService();
        LqptResponse response = service.send(request);
        if (response.success()) {
            ElectInvoiceUploadResultResponse uploadResult = (ElectInvoiceUploadResultResponse) response.getData();
            if(uploadResult != null){
                List<ElectInvoiceUploadResultResponseItem> list = uploadResult.getResultList();
                if(list != null && !list.isEmpty()){
                    // Only the first result item is read.
                    ElectInvoiceUploadResultResponseItem item = list.get(0);
                    SxedService sxedService = new SxedService();
                    String status = item.getStatus();
                    // An oil invoice reported as "00" but with cpyycbs "1" is handled as status
                    // "02": quota is rolled back and the caller gets "02" with the item message
                    // instead of success.
                    if(ElectInvoiceUploadResultRequestEnum.ALL_ELE_OIL.getSpecialType().equals(specialType) && "00".equals(status) && "1".equals(item.getCpyycbs())) {
                        status = "02";
                    }
                    // Statuses "00" and "03" both confirm the invoice number and quota, and for
                    // oil invoices update stock; "03" still returns its own code rather than
                    // "0000".
                    if (isUploadSuccess(status)) {
                        InvoiceNoService invoiceNoService = new InvoiceNoService();
                        invoiceNoService.invoiceSuccess(nsrsbh, item.getFphm());
                        //更新额度
                        sxedService.updateSxed(nsrsbh,item.getFphm(), true);
                        //更新成品油库存
                        if(ElectInvoiceUploadResultRequestEnum.ALL_ELE_OIL.getSpecialType().equals(specialType)){
                            OilService oilService = new OilService();
                            oilService.updateStock(nsrsbh, request.getInvoiceNo());
                        }
                    }else if("02".equals(status)){
                        //异常回滚额度
                        sxedService.updateSxed(nsrsbh,item.getFphm(), false);
                    }
                    if("00".equals(status)){
                        return new LqptResponse("0000", ResManager.loadKDString("成功", "ElectInvoiceUploadService_0", "imc-bdm-lqpt"));
                    }else{
                        return new LqptResponse(status, item.getMessage());
                    }
                }
            }
        }
        return new LqptResponse("01", response.getDescription());
    }

    /**
     * Blank, "00" or unmapped special types leave the request's ability and service ids untouched.
     * Example: "E04" sets 202026 and CXQDFPSCJG.
     */
    private void setAbilityAndServiceId(ElectInvoiceUploadResultRequest request, String specialType) {
        if(StringUtils.isBlank(specialType) || "00".equals(specialType)) {
            return;
        }
        ElectInvoiceUploadResultRequestEnum enumBySpecialType = ElectInvoiceUploadResultRequestEnum.getEnumBySpecialType(specialType);
        if(enumBySpecialType == null) {
            return;
        }
        request.setAbilityId(enumBySpecialType.getAbilityId());
        request.setServiceId(enumBySpecialType.getServiceId());
    }

    //abilityId	serviceId	对应资料
    //202038	CXQDFPSCJG	不动产经营租赁明细
    //202044	CXQDFPSCJG	建筑服务明细
    //202026	CXQDFPSCJG	运输服务明细
    //202040	CXQDFPSCJG	全电烟草类专票明细
    //202046	CXQDFPSCJG	销售不动产明细
    //202055	CXQDFPSCJG_CPY	全电成品油专票明细
    public enum ElectInvoiceUploadResultRequestEnum{
        BUILD("E03","202044","CXQDFPSCJG"),
        ESTATE_LEASE("E06","202038","CXQDFPSCJG"),
        ESTATE_SALE("E05","202046","CXQDFPSCJG"),
        FREIGHT("E04","202026","CXQDFPSCJG"),
        ALL_ELE_OIL("E01","202055","CXQDFPSCJG_CPY"),
        ALL_ELE_TOBACCO("E18","202040","CXQDFPSCJG"),

        ;
        private String specialType;
        private String abilityId;
        private String serviceId;

        ElectInvoiceUploadResultRequestEnum(String specialType, String abilityId, String serviceId){
            this.specialType = specialType;
            this.abilityId = abilityId;
            this.serviceId = serviceId;
        }

        public String getSpecialType() {
            return specialType;
        }

        public String getAbilityId() {
            return abilityId;
        }

        public String getServiceId() {
            return serviceId;
        }
        /**
         * Linear scan over the constants; an unknown or null code returns null.
         */
        public static ElectInvoiceUploadResultRequestEnum getEnumBySpecialType(String specialType){
            for(ElectInvoiceUploadResultRequestEnum value : ElectInvoiceUploadResultRequestEnum.values()){
                if(value.getSpecialType().equals(specialType)){
                    return value;
                }
            }
            return null;
        }
    }

    private boolean isUploadSuccess(String status) {
        return "00".equals(status) || "03".equals(status);
    }

    /**
     * Only tdys "01" (oil) is checked; any other value passes with "0000".
     */
    private LqptResponse checkSpecial(ElectInvoiceUploadRequest request) {
        if ("01".equals(request.getTdys())) {//特定要素：成品油，校验库存
            OilService service = new OilService();
            List<ElectInvoiceUploadItem> itemList = request.getFpmxList();
            Map<String, BigDecimal> stockMap = new HashMap<>(8);
            // Quantities are converted by changeSl using the item's unit, then summed per tax
            // classification code. Example: two lines with the same code converting to 10 and 5
            // produce one entry of 15 passed to checkStock.
            for (ElectInvoiceUploadItem item : itemList) {
                BigDecimal sl = BigDecimalUtil.transDecimal(item.getSl());
                sl = service.changeSl(item.getSphfwssflhbbm(), item.getDw(), sl);
                BigDecimal total = stockMap.get(item.getSphfwssflhbbm());
                if (total == null) {
                    stockMap.put(item.getSphfwssflhbbm(), sl);
                } else {
                    stockMap.put(item.getSphfwssflhbbm(), sl.add(total));
                }
            }
            return service.checkStock(request.getNsrsbh(), stockMap);
        }
        return new LqptResponse("0000", "");
    }
}
