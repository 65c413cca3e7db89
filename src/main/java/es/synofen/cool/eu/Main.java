/*
 * Browses the Session resource list one item at a time. The next and previous buttons move an
 * index, and showResource redraws the title, image and button visibility. Tapping the image opens
 * Detail at that index. Interstitials appear when a move lands on a multiple of three and on a
 * random schedule from startPeriodicInterstitial, and StartApp may show on each redraw. An
 * optional chat button opens a dialog whose second button also leads to Detail.
 */
package es.synofen.cool.eu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

import es.synofen.cool.eu.model.Resource;

import java.util.List;

public class Main extends BaseActivty {
    /**
     * Index into resources shared by both buttons, the image tap and the dialog; starts at the
     * first item.
     */
    private int position = 0;
    private List<Resource> resources;
    private Button sig, prev, chat;
    private ImageView image;
    private TextView title;
    private AlertDialog alertDialog;

    @Override
    protected boolean activeAdmob() {
        return true;
    }

    @Override
    public void initComponent() {
        initButtons();
        printDynamicButton();
        printResources();
        // Started last, after the views have been found and filled.
        startPeriodicInterstitial();
    }

    private void initButtons() {
        image = findViewById(R.id.image);
        chat = findViewById(R.id.chat);
        sig = findViewById(R.id.sig);
        prev = findViewById(R.id.prev);
        title = findViewById(R.id.title);

    }

    private void printDynamicButton() {
        if (Session.getInstance().getData().isVisibleButtonChat()) {
            chat.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the button from the layout rather than only hiding it.
            chat.setVisibility(View.GONE);
        }


        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(Session.getInstance().getData().getDefaultMessageClickButtonChat());
            }
        });
    }

    private void printResources() {
        resources = Session.getInstance().getData().getResources();
        // Draws index 0 at once, so the list needs at least one resource.
        showResource(resources.get(position));

        sig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position++;
                // Moving past the last index wraps to 0; for example, with 5 resources index 4
                // plus one becomes 0.
                if (position > resources.size() - 1)
                    position = 0;
                showResource(resources.get(position));
                showInterstitial();
            }
        });
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position--;
                // Clamped at 0 instead of wrapping.
                if (position < 0)
                    position = 0;
                // Unlike next, the ad check runs before the redraw; both see the already updated
                // position.
                showInterstitial();
                showResource(resources.get(position));
            }
        });
    }

    private void showInterstitial() {
        // Fires at indices 0, 3, 6 and so on; for example, moving from 2 to 3 shows one, and so
        // does a wrap back to 0.
        if (position % 3 == 0)
            displayInterstitial(true);
    }

    private void showResource(Resource resource) {
        // The first item hides prev and the last item hides next.
        if (position > 0) {
            prev.setVisibility(View.VISIBLE);
        } else {
            prev.setVisibility(View.INVISIBLE);
        }

        if (position == resources.size() - 1) {
            sig.setVisibility(View.INVISIBLE);
        } else {
            sig.setVisibility(View.VISIBLE);
        }
        // The listener reads position only when tapped, so Detail always receives the index shown
        // at that moment.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle param = new Bundle();
                param.putInt("pos", position);
                Session.toActivity(Main.this, Detail.class, param, false);
            }
        });
        Session.showImageIn(this, image, resource.getIcon());
        title.setText(resource.getTitle());
        // Runs on every redraw, so with massive StartApp enabled each move can show that ad.
        showMassiveStartap();
    }

    /**
     * The second button opens Detail for the resource on screen before dismissing the dialog.
     */
    @Override
    public void open(final String message) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setMessage(message);
        alert.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    alertDialog.hide();
                    alertDialog.cancel();
                } catch (Exception e) {

                }
            }
        });

        alert.setNegativeButton(getString(R.string.more), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    Bundle param = new Bundle();
                    param.putInt("pos", position);
                    Session.toActivity(Main.this, Detail.class, param, false);

                    alertDialog.hide();
                    alertDialog.cancel();

                } catch (Exception e) {

                }
            }
        });
        alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public int getBanner() {
        return R.id.ad_view;
    }

    @Override
    protected AdSize getBannerSize() {
        return AdSize.BANNER;
    }
}
