/*
 * Shows the full description and image of one resource chosen by index. initComponent reads "pos"
 * from the intent extras, looks that resource up in the Session list and fills the scrolling text
 * and the image. It never preloads an interstitial but still adds a medium-rectangle banner.
 */
package es.synofen.cool.eu;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import es.synofen.cool.eu.model.Resource;

public class Detail extends BaseActivty {
    private TextView descrip;
    private ImageView imageBack;
    Resource resource;


    @Override
    protected boolean activeAdmob() {
        return false;
    }

    @Override
    public void initComponent() {
        Bundle param = getIntent().getExtras();
        // Main passes its current position; without a "pos" extra the first resource is shown.
        int pos = param.getInt("pos", 0);
        resource = Session.getInstance().getData().getResources().get(pos);
        printData();


    }

    private void printData() {
        descrip = findViewById(R.id.description);
        imageBack = findViewById(R.id.backImageId);
        descrip.setText(resource.getDescription());
        // Lets the TextView scroll long descriptions within its own bounds.
        descrip.setMovementMethod(new ScrollingMovementMethod());
        // Through Session.showImageIn, URLs load with Glide and other names as asset files.
        Session.showImageIn(this,imageBack,resource.getIcon());
    }

    @Override
    protected AdSize getBannerSize() {
        return AdSize.MEDIUM_RECTANGLE;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_detail;
    }

    @Override
    public int getBanner() {
        return R.id.ads_ban;
    }
}
