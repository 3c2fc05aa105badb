package kd.imc.bdm.lqpt.model.response.items;

/**
 * @description 入账发票明细
 */
public class RecordedInvoiceUploadItem {
}
