/*
 * Holds one image entry: a remote URL, a Bitmap that can be set later, and a boolean that marks
 * the entry as an add icon rather than a picture; each constructor sets only one of these.
 */
package velnotra.model.entity;

import android.graphics.Bitmap;

/**
 * 照片信息实体类
 */
public class DiseaseImg {
	private String imgUrl;
	private boolean isAddIcon;
	private Bitmap bitmap;
	
	public DiseaseImg() {
		super();
	}

	public DiseaseImg(String imgUrl) {
		super();
		this.imgUrl = imgUrl;
	}

	public DiseaseImg(boolean isAddIcon) {
		super();
		this.isAddIcon = isAddIcon;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public boolean isAddIcon() {
		return isAddIcon;
	}

	public void setAddIcon(boolean isAddIcon) {
		this.isAddIcon = isAddIcon;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
}
