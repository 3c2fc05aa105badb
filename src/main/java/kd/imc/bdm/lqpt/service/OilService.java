/*
 * Keeps refined-oil stock per tax number and goods code, and converts invoice quantities into each
 * code's stock unit. changeSl and updateStock both go through convert, which handles mass units
 * via kilograms and litres via the stored density in kilograms per litre. checkStock compares
 * required amounts with stored stock, and updateStock subtracts each line of a saved invoice from
 * its matching stock row. The class holds no state of its own; everything lives in the stock
 * entity and is reloaded on each call.
 */
package kd.imc.bdm.lqpt.service;

import com.google.common.collect.ImmutableMap;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.util.BigDecimalUtil;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.model.response.LqptResponse;

/**
 * 成品油库存：存于 bdm_lqpt_oil_stock（nsrsbh、spbm 商品编码、dw 库存单位、stock 库存数量、density 密度 千克/升）；
 * 发票及其明细 items（goodscode、unit、num）存于 sim_vatinvoice
 */
public class OilService {
    private static final String STOCK = "bdm_lqpt_oil_stock";
    /** 各质量单位折合千克数 */
    private static final Map<String, BigDecimal> KG = ImmutableMap.of("吨", new BigDecimal(1000), "千克", BigDecimal.ONE, "公斤", BigDecimal.ONE);

    /**
     * 数量换算为该商品编码库存单位下的数量；单位相同或无法换算时不变
     */
    public BigDecimal changeSl(String goodsCode, String unit, BigDecimal sl) {
        // Only the unit and density fields are loaded, which is all that convert reads.
        return convert(BusinessDataServiceHelper.loadSingle(STOCK, "dw,density", new QFilter("spbm", "=", goodsCode).toArray()), unit, sl);
    }

    private BigDecimal convert(DynamicObject stock, String unit, BigDecimal sl) {
        // The quantity comes back unchanged when there is no stock row, the line has no unit, or
        // the line already uses the stock unit.
        if (stock == null || unit == null || unit.equals(stock.getString("dw"))) {
            return sl;
        }
        BigDecimal density = BigDecimalUtil.transDecimal(stock.get("density"));
        // Litres convert through density and mass units through the KG table; any other unit
        // yields null here.
        BigDecimal from = "升".equals(unit) ? density : KG.get(unit);
        BigDecimal to = "升".equals(stock.getString("dw")) ? density : KG.get(stock.getString("dw"));
        // An unknown unit or a zero factor, such as a missing density, leaves the quantity as it
        // is. This also keeps the division below from dividing by zero.
        if (from == null || to == null || from.signum() == 0 || to.signum() == 0) {
            return sl;
        }
        // Example: 2 吨 into a 升 stock with density 0.8 gives 2 × 1000 / 0.8 = 2500.000000, kept at
        // six decimals with half-up rounding.
        return sl.multiply(from).divide(to, 6, RoundingMode.HALF_UP);
    }

    /**
     * 校验各商品编码的库存是否足够，不足时返回库存不足及其商品编码
     */
    public LqptResponse checkStock(String nsrsbh, Map<String, BigDecimal> stockMap) {
        // Entries are checked in map iteration order, and the loop stops at the first code that
        // falls short, so only that code is reported.
        for (Map.Entry<String, BigDecimal> entry : stockMap.entrySet()) {
            DynamicObject stock = loadStock(nsrsbh, entry.getKey());
            // A code with no stock row for this tax number counts as short. Stock equal to the
            // requirement passes, because only strictly less fails.
            if (stock == null || BigDecimalUtil.transDecimal(stock.get("stock")).compareTo(entry.getValue()) < 0) {
                return new LqptResponse(LqptErrorCode.OIL_STOCK_LESS.getCode(),
                        String.format(LqptErrorCode.OIL_STOCK_LESS.getMessage(), entry.getKey()));
            }
        }
        // Reached only when every entry passed, which includes an empty map.
        return new LqptResponse("0000", "");
    }

    /**
     * 扣减发票各明细的数量
     */
    @SuppressWarnings("unchecked")
    public void updateStock(String nsrsbh, String invoiceNo) {
        // The invoice is found by seller tax number and invoice number. A missing invoice leaves
        // stock untouched.
        DynamicObject invoice = BusinessDataServiceHelper.loadSingle("sim_vatinvoice", new QFilter[]{
                new QFilter("salertaxno", "=", nsrsbh), new QFilter("invoiceno", "=", invoiceNo)});
        if (invoice == null) {
            return;
        }
        for (DynamicObject item : (List<DynamicObject>) invoice.get("items")) {
            // Lines whose goods code has no stock row for this tax number are skipped rather than
            // failing.
            DynamicObject stock = loadStock(nsrsbh, item.getString("goodscode"));
            if (stock != null) {
                // The line quantity is converted into the stock unit first, so the stored stock
                // stays in a single unit.
                BigDecimal sl = convert(stock, item.getString("unit"), BigDecimalUtil.transDecimal(item.get("num")));
                stock.set("stock", BigDecimalUtil.transDecimal(stock.get("stock")).subtract(sl));
                // Each line saves its stock row at once. Two lines with the same code therefore
                // reload and subtract from the value already saved.
                SaveServiceHelper.save(new DynamicObject[]{stock});
            }
        }
    }

    private DynamicObject loadStock(String nsrsbh, String spbm) {
        return BusinessDataServiceHelper.loadSingle(STOCK, new QFilter[]{new QFilter("nsrsbh", "=", nsrsbh), new QFilter("spbm", "=", spbm)});
    }
}
