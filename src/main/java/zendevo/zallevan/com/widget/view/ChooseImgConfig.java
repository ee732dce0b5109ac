/*
 * Options object filled through chained setters that each return this. It travels between screens
 * as a Serializable Intent extra. The fields are public, so readers such as ClipImageLayout use
 * them directly to size and shape the crop box.
 */
package zendevo.zallevan.com.widget.view;

import java.io.Serializable;

/**
 * 选图、裁图的设置，随 Intent 在 ChooseImageActivity 和 CutImgActivity 之间传递
 */
public class ChooseImgConfig implements Serializable {

    /**
     * 裁剪框形状：矩形
     */
    public static final int CUT_SHAPE_RECT = 0;
    /**
     * 裁剪框形状：圆形
     */
    public static final int CUT_SHAPE_ROUND = 1;

    public boolean selectFromAlbum;
    public boolean ifCut;
    /**
     * ClipImageLayout treats any value other than CUT_SHAPE_ROUND as a rectangle.
     */
    public int cutShapeMode = CUT_SHAPE_RECT;
    /**
     * 圆形裁剪框的直径，dp
     */
    public int diameter;
    /**
     * 矩形裁剪框的宽高，dp
     */
    public int cutRectWidth;
    /**
     * Used only when both width and height are above zero. Otherwise the box is a square of 80% of
     * the view width.
     */
    public int cutRectHeight;
    public boolean ifRotate;
    /**
     * 裁好的图片保存的文件名（不含 .jpg）
     */
    public String createImageName;

    public ChooseImgConfig setSelectFromAlbum(boolean selectFromAlbum) {
        this.selectFromAlbum = selectFromAlbum;
        return this;
    }

    public ChooseImgConfig setIfCut(boolean ifCut) {
        this.ifCut = ifCut;
        return this;
    }

    public ChooseImgConfig setCutShapeMode(int cutShapeMode) {
        this.cutShapeMode = cutShapeMode;
        return this;
    }

    public ChooseImgConfig setDiameter(int diameter) {
        this.diameter = diameter;
        return this;
    }

    public ChooseImgConfig setCutRectSize(int width, int height) {
        this.cutRectWidth = width;
        this.cutRectHeight = height;
        return this;
    }

    public ChooseImgConfig setRotate(boolean ifRotate) {
        this.ifRotate = ifRotate;
        return this;
    }

    public ChooseImgConfig setCreateImageName(String createImageName) {
        this.createImageName = createImageName;
        return this;
    }
}
