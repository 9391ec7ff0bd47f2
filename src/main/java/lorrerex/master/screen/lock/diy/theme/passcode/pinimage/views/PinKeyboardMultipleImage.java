/*
 * A PIN keyboard view whose twelve keys are ImageViews showing user-chosen pictures. init inflates
 * the keyboard layout, binds the keys and attaches click handlers. It then paints the keys from a
 * list of Base64 strings, read from preferences when AppUtil.getActivity is non-zero and taken
 * from SetMultipleImage.img1 otherwise. Each click fades the key, vibrates if that is switched on,
 * and forwards a PinButtons value to the PinEntryView given through setPinEntryView. setupButtons
 * must run before setupListeners and before the image loop, because both index into img.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.SetMultipleImage;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;

import java.util.ArrayList;
import java.util.List;

public class PinKeyboardMultipleImage extends LinearLayout
{

    private PinEntryView    pinEntryView;

    /**
     * Key slots map to buttons by position, except that slot 9 sends BUTTON_DOT and slot 10 sends
     * BUTTON_9.
     */
    ImageView           img[] = new ImageView[12];

    /**
     * Holds the vibration switch and, on one path, the saved key images.
     */
    PINPreferences prefs;
    AppUtil util;
    List<String> data;
    /**
     * Base64 key images, where entry j paints img[j].
     */
    private List<String> imgList = new ArrayList<String>();

    public PinKeyboardMultipleImage(Context context)
    {
        super(context);
        init();
    }

    public PinKeyboardMultipleImage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public PinKeyboardMultipleImage(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Inflated without a parent and added below with params that fill the width and wrap the
        // height.
        View customKeyboard = inflate(getContext(), R.layout.activity_keyboard_multi_img, null);
        prefs=new PINPreferences(getContext());
        util=new AppUtil(getContext());
        data= new ArrayList<String>();
        customKeyboard.setVisibility(View.VISIBLE);

        setupButtons(customKeyboard);
        setupListeners();


        addView(customKeyboard, params);
        imgList.clear();
        if (util.getActivity != 0)
        {
            imgList = prefs.getMultipleImg();
        }
        else
        {
            imgList = SetMultipleImage.img1;
        }

        // Each stored Base64 image becomes the face of the key at the same index
        if(imgList.size() > 0)
        {
            // The list must hold at most 12 entries, because j indexes img directly. With 10
            // entries, j runs from 0 to 9, so the tenth image lands on slot 9, the dot key, while
            // slot 10 (digit nine) keeps its layout drawable.
            for(int j=0; j<imgList.size(); j++)
            {
                String fname= imgList.get(j);
                // AppUtil turns each stored string into a Bitmap before it is set on the key.
                Bitmap bitmap=util.decodeToBase64(fname);
                img[j].setImageBitmap(bitmap);
            }
        }

    }

    private void setupButtons(View v)
    {
        // Slots 0 to 8 take layout ids pin0 to pin8; slot 9 takes pinBackImage, slot 10 takes
        // pin10 and slot 11 takes pinDelete.
        img[0] = (ImageView) v.findViewById(R.id.pin0);
        img[1] = (ImageView) v.findViewById(R.id.pin1);
        img[2] = (ImageView) v.findViewById(R.id.pin2);
        img[3] = (ImageView) v.findViewById(R.id.pin3);
        img[4] = (ImageView)v.findViewById(R.id.pin4);
        img[5] = (ImageView)v. findViewById(R.id.pin5);
        img[6] = (ImageView)v. findViewById(R.id.pin6);
        img[7] = (ImageView)v. findViewById(R.id.pin7);
        img[8] = (ImageView)v. findViewById(R.id.pin8);
        img[9] = (ImageView)v. findViewById(R.id.pinBackImage);
        img[10] = (ImageView)v.findViewById(R.id.pin10);
        img[11] = (ImageView) v.findViewById(R.id.pinDelete);




    }

    private void setupListeners()
    {
        // Every handler does the same three steps in this order: alpha animation, optional
        // vibration, then forwarding the key.
        img[0].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_0);
            }
        });
        img[1].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_1);
            }
        });
        img[2].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_2);
            }
        });

        img[3].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_3);
            }
        });

        img[4].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_4);
            }
        });

        img[5].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_5);
            }
        });

        img[6].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_6);
            }
        });

        img[7].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_7);
            }
        });

        img[8].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_8);
            }
        });

        // Slot 10, bound to layout id pin10, sends BUTTON_9.
        img[10].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_9);
            }
        });

        // Slot 11, bound to pinDelete, sends BUTTON_DELETE.
        img[11].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_DELETE);
            }
        });

        // Slot 9, bound to pinBackImage, sends BUTTON_DOT.
        img[9].setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                v.startAnimation(animation);
                getVibrate();
                setListener(PinButtons.BUTTON_DOT);
            }
        });








    }



    /**
     * Vibrates only when switch_vibrate is "1". An unset preference reads "0", so there is no
     * vibration until the preference has been written.
     */
    public void getVibrate()
    {
        if (prefs.getPreference("switch_vibrate","0").equals("1"))
        {
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 20 milliseconds
            v.vibrate(20);
        }
    }


    /**
     * Clicks that arrive before setPinEntryView are dropped, and any exception from sendKey is
     * printed and swallowed, so a click never throws out of the view.
     */
    private void setListener(PinButtons which)
    {
        try {
            if (pinEntryView != null) {
                pinEntryView.sendKey(which);
            }
        }catch (Exception e)
        { e.printStackTrace();}
    }

    /**
     * Connects key presses to a PinEntryView after construction; passing null cuts that link
     * again.
     */
    public void setPinEntryView(PinEntryView view)
    {
        pinEntryView = view;
    }
}
