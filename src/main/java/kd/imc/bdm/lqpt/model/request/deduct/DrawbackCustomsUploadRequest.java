/*
 * An upload request for service PLHGJKSTSGXQR under ability 203064, holding gfsbh and a list of
 * DrawbackCustomsUploadItem entries. Unlike the matching query request, it does not override
 * GETReqKeyword.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import java.util.List;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.items.DrawbackCustomsUploadItem;

@LqAbilityAnnotation(ability = "203064", service = "PLHGJKSTSGXQR")
public class DrawbackCustomsUploadRequest extends LqptRequest {

    private String gfsbh;
    /**
     * The getter returns this same list object, so changes a caller makes through it show up in
     * the request.
     */
    private List<DrawbackCustomsUploadItem> jksmx;

    public String getGfsbh() {
        return gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }

    public List<DrawbackCustomsUploadItem> getJksmx() {
        return jksmx;
    }

    public void setJksmx(List<DrawbackCustomsUploadItem> jksmx) {
        this.jksmx = jksmx;
    }
}
