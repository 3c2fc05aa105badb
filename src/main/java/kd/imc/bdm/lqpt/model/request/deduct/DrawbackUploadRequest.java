/*
 * An upload request for service PLFPTSGXQR under ability 203064, holding gfsbh and a list of
 * DrawbackUploadItem invoice entries. It does not override GETReqKeyword.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import java.util.List;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.items.DrawbackUploadItem;

@LqAbilityAnnotation(ability = "203064", service = "PLFPTSGXQR")
public class DrawbackUploadRequest extends LqptRequest {

    private String gfsbh;
    private List<DrawbackUploadItem> fpmx;

    public String getGfsbh() {
        return gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }

    /**
     * Hands back the stored list itself, so any edits made by a caller change the request's
     * contents.
     */
    public List<DrawbackUploadItem> getFpmx() {
        return fpmx;
    }

    public void setFpmx(List<DrawbackUploadItem> fpmx) {
        this.fpmx = fpmx;
    }
}
