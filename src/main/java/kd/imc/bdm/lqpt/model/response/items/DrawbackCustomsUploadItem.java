package kd.imc.bdm.lqpt.model.response.items;

/**
 * @description 海关缴款书退税勾选明细
 */
public class DrawbackCustomsUploadItem {
}
