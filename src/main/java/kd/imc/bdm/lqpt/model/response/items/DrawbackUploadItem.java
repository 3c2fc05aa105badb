package kd.imc.bdm.lqpt.model.response.items;

/**
 * @description 发票退税勾选明细
 */
public class DrawbackUploadItem {
}
