/*
 * Maps each service code string to the request class that carries it, so callers can resolve a
 * class from a code through getClazzByType. For each request class shown here, the code is the
 * same as the service attribute on its LqAbilityAnnotation. For example, DRAW_BACK_CUSTOMS_RESULT
 * pairs CXHGJKSTSGXQRCLJG with DrawbackCustomsQueryRequest, whose annotation names that service.
 * Both fields are mutable through public setters on enum constants. A change therefore applies
 * across the whole process and alters every later lookup.
 */
package kd.imc.bdm.lqpt.enums;

import kd.imc.bdm.lqpt.model.request.deduct.AgricInvoiceQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.AgricInvoiceUploadRequest;
import kd.imc.bdm.lqpt.model.request.deduct.ApplyConfirmStatisRequest;
import kd.imc.bdm.lqpt.model.request.deduct.ApplyDeductStatisRequest;
import kd.imc.bdm.lqpt.model.request.deduct.ConfirmStatisQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductCustomResultRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductCustomUploadRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductDkdjQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductDkdjRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductInvoiceResultRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductInvoiceUploadRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DeductStatisQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DrawbackCustomsQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DrawbackCustomsUploadRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DrawbackQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DrawbackUploadRequest;
import kd.imc.bdm.lqpt.model.request.deduct.QueryAgricGoodscodeRequest;
import kd.imc.bdm.lqpt.model.request.deduct.RecordedInvoiceQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.RecordedInvoiceUploadRequest;
import kd.imc.bdm.lqpt.model.request.deduct.TaxPeriodChangeRequest;
import kd.imc.bdm.lqpt.model.request.deduct.TaxPeriodCustomResultRequest;
import kd.imc.bdm.lqpt.model.request.deduct.TaxPeriodDeductResultRequest;
import kd.imc.bdm.lqpt.model.request.deduct.TaxPeriodDkdjDeductResultRequest;
import kd.imc.bdm.lqpt.model.request.deduct.TaxPeriodStatusRequest;
import kd.imc.bdm.lqpt.model.request.deduct.UnDeductInitDownRequest;
import kd.imc.bdm.lqpt.model.request.deduct.UnDeductInitFeedBackRequest;

/**
 * 进销项抵扣勾选
 */
public enum DeductApiRequestEnum {


    /**
     * Lookup returns the first constant whose code matches, in declaration order, so a duplicated
     * code would make any later constant unreachable through getClazzByType.
     */
    TAX_PERIOD_STATUS("HQDQSKSSQYDQSKSSQTJZT", TaxPeriodStatusRequest.class),
    DEDUCT_INVOICE("PLFPDKGX", DeductInvoiceUploadRequest.class),
    DEDUCT_INVOICE_QUERY("CXFPDKGXCLJG", DeductInvoiceResultRequest.class),
    DEDUCT_CUSTOM("PLHGJKSDKGX", DeductCustomUploadRequest.class),
    DEDUCT_CUSTOM_QUERY("CXHGJKSDKGXCLJG", DeductCustomResultRequest.class),
    APPLY_DEDUCT_STATISTICS("SQCXDKTJ", ApplyDeductStatisRequest.class),
    QUERY_DEDUCT_STATISTICS("CXTJCLJG", DeductStatisQueryRequest.class),
    APPLY_CONFIRM_STATISTICS("SQQRDKTJ", ApplyConfirmStatisRequest.class),
    QUERY_CONFIRM_STATISTICS("CXQRTJCLJG", ConfirmStatisQueryRequest.class),
    TAX_PERIOD_DEDUCT_RESULT("HQDQSKSSQFPDKGXCLJG", TaxPeriodDeductResultRequest.class),
    TAX_PERIOD_CUSTOM_RESULT("HQDQSKSSQHGJKSDKGXCLJG", TaxPeriodCustomResultRequest.class),

    UNDEDUCT_INIT_DOWN("WGXSJCSHQDXZSQDKGX", UnDeductInitDownRequest.class),
    UNDEDUCT_INIT_FEEDBACK("WGXSJCSHQDXZSQFKDKGX", UnDeductInitFeedBackRequest.class),

    DEDUCT_DKDJ("PLSCZZSDKDJWSPZDKGX", DeductDkdjRequest.class),
    DEDUCT_DKDJ_QUERY("CXZZSDKDJWSPZDKGXCLJG", DeductDkdjQueryRequest.class),

    /**
     * SQSKSSQBG here matches the service attribute on TaxPeriodChangeRequest.
     */
    TAX_PERIOD_CHANGE("SQSKSSQBG", TaxPeriodChangeRequest.class),
    TAX_PERIOD_DKDJ_DEDUCT_RESULT("HQDQSKSSQDKDJWSPZDKGXCLJG", TaxPeriodDkdjDeductResultRequest.class),
    AGRIC_INVOICE_UPLOAD("PLSCDCLNCPFPQRQD", AgricInvoiceUploadRequest.class),
    AGRIC_INVOICE_QUERY("CXPLSCDCLNCPFPQRQDCLJG", AgricInvoiceQueryRequest.class),
    QUERY_AGRIC_GOODSCODE("CXFPNCPSPBMLB", QueryAgricGoodscodeRequest.class),

    /**
     * These four codes match the service attributes of the drawback request classes, which all
     * share ability 203064.
     */
    DRAW_BACK_INVOICE_UPLOAD("PLFPTSGXQR", DrawbackUploadRequest.class),
    DRAW_BACK_INVOICE_RESULT("CXFPTSGXQRCLJG", DrawbackQueryRequest.class),
    DRAW_BACK_CUSTOMS_UPLOAD("PLHGJKSTSGXQR", DrawbackCustomsUploadRequest.class),
    DRAW_BACK_CUSTOMS_RESULT("CXHGJKSTSGXQRCLJG", DrawbackCustomsQueryRequest.class),

    /**
     * PLSCRZFP and CXFPRZCLJG match the service attributes of the recorded-invoice upload and
     * query requests, both under ability 203057.
     */
    RECORDED_INVOICE("PLSCRZFP", RecordedInvoiceUploadRequest.class),
    RECORDED_INVOICE_RESULT("CXFPRZCLJG", RecordedInvoiceQueryRequest.class),
    ;

    /**
     * The raw Class parameter is stored unchecked, so nothing ties clazz to any request base type.
     */
    DeductApiRequestEnum(String type, Class clazz) {
        this.type = type;
        this.clazz = clazz;
    }

    /**
     * Neither field is final, so the values below can be replaced at runtime through the setters.
     */
    private String type;
    private Class clazz;

    public String getType() {
        return type;
    }

    /**
     * Setting a null type makes getClazzByType throw NullPointerException, because it calls equals
     * on each constant's type.
     */
    public void setType(String type) {
        this.type = type;
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    /**
     * Scans values() linearly and returns the first matching class, or null when nothing matches.
     * For example, "PLFPTSGXQR" yields DrawbackUploadRequest.class, while an unknown code or a
     * null argument yields null, since equals(null) is false.
     */
    public static Class getClazzByType(String type) {
        Class clazz = null;
        for (DeductApiRequestEnum entity : DeductApiRequestEnum.values()) {
            if (entity.getType().equals(type)) {
                clazz = entity.getClazz();
                break;
            }
        }
        return clazz;
    }
}
