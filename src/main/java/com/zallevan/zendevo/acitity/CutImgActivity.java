/*
 * Lets the user crop, and optionally rotate, a local image and then save it as a JPEG. onCreate
 * reads a ChooseImgConfig and a file path from the intent; initData decodes the file at half
 * resolution, applies its stored rotation, rejects tiny images and scales the bitmap to the screen
 * before handing it to a ClipImageLayout. Rotations run on worker threads and report back through
 * MyHandler, which hides the progress dialog and passes the new bitmap to the layout on the main
 * thread. The bitmap field is replaced after every transform, and the previous bitmap is recycled
 * only when the new one differs in both width and height. Saving writes the clipped area to a JPEG
 * in a zendevo folder and returns its path with result code 34952; back, cancel and load failures
 * finish with other codes.
 */
package com.zallevan.zendevo.acitity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import zendevo.zallevan.com.data.utils.AppDelegate;
import zendevo.zallevan.com.data.utils.PicUtils;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.widget.view.ChooseImgConfig;
import zendevo.zallevan.com.widget.view.ClipImageLayout;

import com.zallevan.zendevo.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片剪切
 */
public class CutImgActivity extends BaseActivity{
    /**
     * Created in initView only when a ChooseImgConfig was passed; the rest of the screen uses it
     * without a check.
     */
    private ClipImageLayout mClipImageLayout;
    private TextView tv_right_btn;
    private ImageView iv_left_btn;
    private RelativeLayout rl_root;
    /**
     * Comes from the "choose_config" extra; it decides whether rotation buttons appear and
     * supplies the output file name.
     */
    private ChooseImgConfig mChooseConfig;
    private String localpath = "";
    /**
     * Current working bitmap; each decode, rotation and scale replaces it, and onDestroy recycles
     * it.
     */
    private Bitmap bitmap;
    private Matrix matrix;

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cutimg_activity);
        mContext=this;
        Intent intent=getIntent();
        if(intent.hasExtra("choose_config")){
            mChooseConfig=(ChooseImgConfig)intent.getSerializableExtra("choose_config");
        }
        if(intent.hasExtra("local_path")){
            localpath=intent.getStringExtra("local_path");
        }
        Log.v("zdx", "  localpath ->  "+localpath+"   ");
        initView();
        initData();
    }
    private void initView(){
        rl_root=(RelativeLayout)findViewById(R.id.rl_root);
        iv_left_btn=(ImageView) findViewById(R.id.iv_left_btn);
        tv_right_btn=(TextView) findViewById(R.id.tv_right_btn);
        tv_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
        iv_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling with the left button finishes with result code 34960, distinct from
                // the 34951 used for the back key and a failed load.
                setResult(34960);
                finish();
            }
        });
        // Without a config neither the clip layout nor the rotation buttons are added.
        if(mChooseConfig!=null){
            mClipImageLayout=new ClipImageLayout(mContext,null,mChooseConfig);
            RelativeLayout.LayoutParams imgParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            rl_root.addView(mClipImageLayout,imgParams);
            if(mChooseConfig.ifRotate){
                ImageView iv_right_rotation=new ImageView(mContext);
                iv_right_rotation.setImageResource(R.drawable.forum_bg_image_rightrotation);
                RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Both buttons sit 78dp from the top; the right-rotation one is 30dp from the
                // right edge and the left-rotation one 100dp, so they appear side by side.
                int margRight=ToolUtils.dp2px(30);int margtop=ToolUtils.dp2px(78);
                params1.setMargins(0, margtop, margRight, 0);
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.ALIGN_PARENT_TOP);
                rl_root.addView(iv_right_rotation,params1);

                ImageView iv_left_rotation=new ImageView(mContext);
                iv_left_rotation.setImageResource(R.drawable.forum_bg_image_leftrotation);
                RelativeLayout.LayoutParams params2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                margRight=ToolUtils.dp2px(100);margtop=ToolUtils.dp2px(78);
                params2.setMargins(0, margtop, margRight, 0);
                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.ALIGN_PARENT_TOP);
                rl_root.addView(iv_left_rotation,params2);
                iv_left_rotation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog doubles as a busy flag: while it shows, further taps are
                        // ignored. It cannot be cancelled, so it stays up until MyHandler
                        // dismisses it.
                        if(!loadingDialog.isShowing()){
                            loadingDialog.show();
                            // Rotation and rescaling run off the main thread; the result reaches
                            // the UI only through MyHandler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    rotateAngle(-90);
                                }
                            }).start();
                        }
                    }
                });
                iv_right_rotation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!loadingDialog.isShowing()){
                            loadingDialog.show();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    rotateAngle(90);
                                }
                            }).start();
                        }
                    }
                });
            }
        }
    }

    /**
     * Rotates the whole bitmap by angle degrees with a Matrix, then rescales it to the screen and
     * posts message 0 through setLayoutBitmap. An exception or OutOfMemoryError posts message 1
     * instead, which only dismisses the dialog and keeps the previous bitmap.
     */
    private void rotateAngle(int angle){
        try {
            int w = bitmap.getHeight();
            int h = bitmap.getWidth();
            matrix = new Matrix();
            matrix.setRotate(angle);
            try {
                // 下面的方法，可以这样理解，就是利用你设置好的矩阵值，重新渲染新的bitmap
                Bitmap a = Bitmap.createBitmap(bitmap, 0, 0,h, w, matrix, true);
                // The old bitmap is recycled only when both sides changed; a square image keeps
                // its size after rotation, so in that case the old bitmap is not recycled here.
                if (bitmap != null && !bitmap.isRecycled() && a != null && !a.isRecycled()
                        && a.getWidth()!=bitmap.getWidth() && a.getHeight()!=bitmap.getHeight()) {
                    bitmap.recycle();
                }
                bitmap = a;
                setLayoutBitmap();
            }catch (OutOfMemoryError e){
                e.printStackTrace();
                MyHandler.sendEmptyMessage(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            MyHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Together these set the smallest accepted image: min(480, 480) / 4 = 120 pixels on the longer
     * side.
     */
    private static final int minWidth = 480;
    private static final int minHeight = 480;
    ProgressDialog loadingDialog;
    /**
     * Runs once from onCreate after initView. A failed decode finishes with 34951; otherwise the
     * bitmap is rotated by the angle PicUtils.readPictureDegree reports for the file, before the
     * size check.
     */
    private void initData(){
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        bitmap=getBitmapFromSD();
        if(bitmap==null){
            Toast.makeText(this, "加载图片失败", Toast.LENGTH_SHORT).show();
            setResult(34951);
            finish();
            return;
        }
        int degrees = PicUtils.readPictureDegree(localpath);
        if(degrees !=0){
            //有旋转角，需要处理一下
            Bitmap b=PicUtils.rotaingBitmap(degrees, bitmap);
            if (bitmap != null && !bitmap.isRecycled() && b!=null && !b.isRecycled() && b.getWidth()!=bitmap.getWidth() && b.getHeight()!=bitmap.getHeight()) {
                bitmap.recycle();
            }
            bitmap=b;
        }
        // A file of 200x160 decodes at half size to 100x80, whose longer side of 100 is below 120,
        // so the screen finishes with 34953; a 2000x1500 bitmap goes on to setLayoutBitmap.
        if(Math.max(bitmap.getWidth(), bitmap.getHeight())<Math.min(minWidth, minHeight)/4){
            setResult(34953);
            finish();
            return;
        }else{
            setLayoutBitmap();
        }
    }

    /**
     * Scales to the screen, then posts message 0; when called from a rotation thread, this is how
     * the scaled bitmap reaches the clip layout on the main thread.
     */
    private void setLayoutBitmap(){
        if(bitmap!=null){
            zoomBitmap(ToolUtils.getScreenWidth(),ToolUtils.getScreenHeight());
            Message msg=new Message();
            msg.what=0;
            MyHandler.sendMessage(msg);
        }
    }
    /**
     * Created as a field while the activity is built on the main thread, so its messages are
     * handled there. Message 0 dismisses the dialog and hands the current bitmap to the clip
     * layout; message 1 only dismisses the dialog.
     */
    Handler MyHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what){
                case 0:
                    if(loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    try{
                        // The call is wrapped so that an exception from the clip layout does not
                        // escape the message handler.
                        mClipImageLayout.setmBitmap(bitmap);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    if(loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Returns null when the file is absent or decoding throws; BitmapFactory.decodeFile also
     * returns null for a file it cannot decode.
     */
    private Bitmap getBitmapFromSD() {
        Bitmap map=null;
        try{
            if(new File(localpath).exists()){
                BitmapFactory.Options opt=new BitmapFactory.Options();
                // An inSampleSize of 2 halves each dimension, so a 4000x3000 photo decodes to
                // about 2000x1500 and uses a quarter of the memory.
                opt.inSampleSize = 2;
                map=BitmapFactory.decodeFile(localpath,opt);//记得在activity里做图片旋转
            }
        }catch(Exception e ){
            Log.v("zdx", "  eeeee-> "+e.toString());
            e.printStackTrace();
        }
        return map;
    }
    
    /**
     * Returns the folder used for saved crops and creates it when absent: a zendevo folder on
     * external storage when the state check passes, otherwise one inside the app's files
     * directory.
     */
    private static String initPath() {
        String DownloadPath = "";
        if (DownloadPath.equals("")) {
            if (Environment.getExternalStorageState() ==  "mounted") {
                DownloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zendevo";
            }else{
                DownloadPath = AppDelegate.getAppContext().getFilesDir()+ "/zendevo";
            }
            File file = new File(DownloadPath);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        return DownloadPath;
    }

    /**
     * Scales uniformly so the longer side matches the screen. For a 2000x1500 bitmap on a
     * 1080-wide screen, sf = 1080 / 2000 = 0.54, giving 1080x810; a portrait 1500x2000 uses the
     * screen height instead. Small images are scaled up the same way.
     */
    private void zoomBitmap(int abw,int abh) {
        int w = bitmap.getWidth();

        int h = bitmap.getHeight();
        float sf = 0.0f;
        if (w >= h) {
            sf =(float) abw / w;
        }else{
            sf = (float)abh / h;
        }
        Matrix m = new Matrix();
        m.postScale(sf, sf);
        Bitmap a = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);

        // If sf is 1 the output keeps the same size, and this includes the case where createBitmap
        // returns the source itself, so nothing is recycled.
        if (bitmap != null && !bitmap.isRecycled() && a!=null && !a.isRecycled() && a.getWidth()!=bitmap.getWidth() && a.getHeight()!=bitmap.getHeight()) {
            bitmap.recycle();
        }
        bitmap = a;
    }
    /**
     * saveBitmap signals failure with an empty string. On success, getFilrPath rebuilds the path
     * from the same folder and name and returns it under "cut_result_pic_path" with result 34952.
     */
    private void saveImage(){
        if("".equals(saveBitmap(mClipImageLayout.clip(), mChooseConfig.createImageName))){
            Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("cut_result_pic_path", getFilrPath());
        setResult(34952,intent);
        finish();
    }
    /**
     * Writes bitmap as a quality-100 JPEG to the folder as filename plus ".jpg" and returns that
     * path, or an empty string on an IOException. The bitmap passed in is recycled after
     * compressing, so callers must not use it afterwards.
     */
    public static String saveBitmap(Bitmap bitmap,String filename){
        String SDPATH=initPath();
        String jpegPath=SDPATH+"/"+filename+".jpg";
        Log.v("zdx", "  jpeg path ->  "+jpegPath+"");
        File f=new File(SDPATH);
        // Deletes the first folder entry whose name equals filename exactly, then stops scanning.
        String[] namelist=f.list();
        for (int i = 0; i < namelist.length; i++) {
            if(filename.equals(namelist[i])){
                File f_01=new File(SDPATH+"/"+namelist[i]);
                if(f_01.exists()){
                    f_01.delete();
                }break;
            }
        }

        // Any file at the cache address PicUtils derives from the JPEG path is deleted before
        // writing; an empty address means nothing is removed.
        String CachePath= PicUtils.makeStorageAddress(PicUtils.CACHE_PATH, jpegPath);
        Log.v("zdx", "  cachePath path ->  "+CachePath+"");
        if(!CachePath.equals("")){
            File catche=new File(CachePath);
            if(catche!=null && catche.exists() ){
                catche.delete();
            }
        }
        try{


            FileOutputStream fos = new FileOutputStream(jpegPath);
            try {
                BufferedOutputStream bos=new BufferedOutputStream(fos);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                if(bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
                bos.flush();
                bos.close();
                // The path is returned after the buffered stream is flushed and closed; the
                // finally block still closes the underlying stream.
                return jpegPath;
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Deletes the first file in the save folder whose name contains tempName and stops; with no
     * match nothing is removed.
     */
    public static void deleteBitmap(String tempName){
        String SDPATH=initPath();
        File photo=null;
        File f=new File(SDPATH);
        String[] namelist=f.list();
        for (int i = 0; i < namelist.length; i++) {
            if(namelist[i].contains(tempName)){
                photo=new File(SDPATH+"/"+namelist[i]);
                if(photo.exists()){
                    photo.delete();
                }break;
            }
        }
    }

    /**
     * Must match the path saveBitmap builds from the same name, since only this rebuilt path is
     * sent back to the caller.
     */
    public String getFilrPath(){
        return initPath()+"/"+mChooseConfig.createImageName+".jpg";
    }
    @Override
    protected void onDestroy() {
        if(bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
        super.onDestroy();
    }

    /**
     * The back key finishes with 34951, the same code as a failed load, instead of running the
     * default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ( event.getKeyCode() == KeyEvent.KEYCODE_BACK )
        {
            setResult(34951);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
