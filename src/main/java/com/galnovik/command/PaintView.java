/*
 * A drawing surface that renders each finger gesture onto an off-screen bitmap and keeps a
 * history, so the last step can be undone and the picture saved as PNG. onTouchEvent drives
 * touch_start, touch_move and touch_up, which build one CmdModel per gesture and append it to
 * tracks when the finger lifts. setMode picks pencil, stamp, eraser or a one-off clear, and
 * changeMode adjusts the shared paint to match. undo wipes the bitmap, drops the newest entry and
 * replays the rest in order, so tracks must keep the order the gestures were made in.
 */
package com.galnovik.command;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galnovik.activity.BtAPP;
import com.galnovik.activity.R;
import com.galnovik.database.SQLiteBase;
import com.galnovik.util.DateGet;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PaintView extends View {
		
	/**
	 * The committed picture. Every finished stroke, stamp and clear is drawn into it through
	 * mCanvas, and SaveBitmap writes it to file.
	 */
	private Bitmap mBitmap;
	private Paint mPaint;   //画笔
	private Canvas mCanvas; //画布，底层为Bitmap
	/**
	 * The stroke being drawn. onDraw paints it over the bitmap until touch_up copies it into the
	 * model and resets it.
	 */
	private Path mPath;     //mPath  路径
	private Paint mBitmapPaint; // 绘制Bitmap用的画笔

	/**
	 * Last accepted touch point, used for the movement threshold and as the control point of the
	 * next curve segment.
	 */
	private float mX;
	private float mY; // 临时点坐标
	
	/**
	 * Moves shorter than this on both axes are ignored. From (10,10) to (11,11) gives dx=dy=1, so
	 * no segment is added and mX, mY stay put.
	 */
	private static final float TOUCH_TOLERANCE = 2;

	int defaultSize = 2;
	int defaultColor = Color.BLACK;

	private CmdModel model;
	/**
	 * Ordered history of finished gestures and clears, from which undo rebuilds the bitmap.
	 */
	private List<CmdModel> tracks;

	int size = defaultSize;
	int color = defaultColor;

	private Context context;
	/**
	 * Each PaintView starts in pencil mode, as its PaintActivity does.
	 */
	int cuCmd = 2; //[1.盖章,2、3.画线,4.橡皮擦,5.清空画布]
 	/**
 	 * Tool to return to after a clear, since clearing records its own entry and then restores
 	 * cuCmd from this.
 	 */
 	int lastCmd = cuCmd;

	boolean recovery = false;

	int[] stamps = new int[] {//图章
			R.drawable.stamp1, R.drawable.stamp2, R.drawable.stamp3,
			R.drawable.stamp4, R.drawable.stamp5, R.drawable.stamp6,
			R.drawable.stamp7, R.drawable.stamp8, R.drawable.stamp9,
			R.drawable.stamp10, R.drawable.stamp11, R.drawable.stamp12,
			R.drawable.stamp13, R.drawable.stamp14,R.drawable.stamp16,R.drawable.stamp15 };

	Bitmap pBitmap;
	/**
	 * Fractions of the display size that set the bitmap size: on a 1280 by 800 display the bitmap
	 * is 1000 by 728 pixels.
	 */
	double pw = 0.78125;
	double ph = 0.911;
	int stampIndex = 0;
	/**
	 * Eraser width, independent of the pen size. touch_start records it instead of size when the
	 * mode is 4.
	 */
	int ErazeSize = 20;
	boolean IsStamp = false;

	private Point point;
	private List<Point> points;


	
	public PaintView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public PaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public PaintView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		
		
		points = new ArrayList<Point>();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);  //抗锯齿
		mPaint.setDither(true);     //防抖动
		mPaint.setColor(defaultColor);  //初始化颜色
		mPaint.setStyle(Paint.Style.STROKE); //描边样式
		mPaint.setStrokeJoin(Paint.Join.ROUND);//线段连接处为圆角
		mPaint.setStrokeCap(Paint.Cap.ROUND);  //笔触端点为圆形
		
		//按屏幕宽高比例计算画布尺寸
		int con_w = (int)(BtAPP.getInstance().getDisplayMetrics().widthPixels * pw);
		// The bitmap size is fixed here from the display, not from the view's measured size, and
		// onSizeChanged does not change it.
		int con_h = (int)(BtAPP.getInstance().getDisplayMetrics().heightPixels * ph);
		
		//装载Bitmap
		mBitmap = Bitmap.createBitmap(con_w, con_h, Bitmap.Config.ARGB_8888);
		
		//装载画布
		mCanvas = new Canvas(mBitmap);
		
		//创建路径
		mPath = new Path();
		
		//抖动处理
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		mPaint.setStrokeWidth(defaultSize);

		tracks = new ArrayList<CmdModel>();
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Committed picture first, then the live stroke on top, so the stroke shows before the
		// finger lifts.
		canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
		canvas.drawPath(mPath, mPaint);
	}

	/**
	 * 将图片绘制到画布上
	 * @param bitmap
	 */
	public void drawBitmap(Bitmap bitmap) {
		// Draws straight onto the bitmap without adding to tracks, so the next undo, which starts
		// from a cleared bitmap, does not bring this image back.
		mCanvas.drawBitmap(bitmap, 0, 0, new Paint());
	}

	private void touch_start(float x, float y) {
		// A fresh model per gesture captures the tool, colour and width at touch-down, so later
		// setting changes do not alter strokes already in the history.
		model = new CmdModel();
		model.cmd = cuCmd;
		model.color = color;
		if (cuCmd == 4) {
			model.size = ErazeSize;
		} else {
			model.size = size;
		}
		

		// In stamp mode the first stamp goes at the touch point, centred by subtracting half the
		// image size, and a new point list starts for this gesture.
		if (IsStamp && pBitmap != null) {
			point = new Point();
			points = new ArrayList<Point>();
			point.x = x;
			point.y = y;
			points.add(point);
			model.stampIndex = stampIndex;
			mCanvas.drawBitmap(pBitmap, x - pBitmap.getWidth() / 2, y
					- pBitmap.getHeight() / 2, mPaint);
		}
		// The path is restarted even in stamp mode, where it is never extended or recorded.
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
	}

	private void touch_move(float x, float y) {
		
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			if (IsStamp) {
				if (pBitmap != null) {
					mCanvas.drawBitmap(pBitmap, x - pBitmap.getWidth() / 2, y - pBitmap.getHeight() / 2, mPaint);
					point = new Point();
					point.x = x;
					point.y = y;
					points.add(point);
				}
			} else {
				// The curve uses the previous point as its control and ends at the midpoint. Going
				// from (0,0) to (4,2) ends it at (2,1), which smooths the stroke.
				mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			}
			mX = x;
			mY = y;
		}
	}

	private void touch_up() {
		if (IsStamp) {
			if (pBitmap != null) {
				// A last stamp is drawn at the final accepted point. The list stored in the model
				// holds only the touch-down and move positions.
				mCanvas.drawBitmap(pBitmap, mX - pBitmap.getWidth() / 2, mY
						- pBitmap.getHeight() / 2, mPaint);
				model.points = points;
			}
		} else {
			mPath.lineTo(mX, mY);
			// Copied because mPath is reset below and reused for the next gesture.
			model.path = new Path();
			model.path.set(mPath);
			mCanvas.drawPath(mPath, mPaint);
		}
		mPath.reset();
		tracks.add(model);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		float x = event.getX();
		float y = event.getY();
		
		//Deal the action
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_start(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			invalidate();
			break;
		}
		// Returning true claims the gesture, so move and up events keep arriving after down. Other
		// actions fall through the switch unhandled.
		return true;
	}

	/**
	 * 处理颜色改变的情况
	 * @param color
	 */
	public void setColor(int color) {
		this.color = color;
		// The paint is updated now for the live stroke, and touch_start also stores the value in
		// each model for replay.
		mPaint.setColor(color);
	}

	/**
	 * 处理笔刷宽度的问题
	 * @param size
	 */
	public void setSize(int size) {
		this.size = size;//保存笔刷宽度
		mPaint.setStrokeWidth(size);//设置笔刷宽度
	}

	public void setMode(int mode) {
		// Saves the current tool before switching, so a clear (mode 5) can return to it.
		lastCmd = cuCmd;
		cuCmd = mode;
		changeMode();
	}
	
	public void setStamp(int index)
	{
		stampIndex = index;
		// An index outside the stamp table gives a null image, and stamp gestures then draw
		// nothing.
		pBitmap = getBitmap(stampIndex);
	}

	/**
	 * 模式改变时:
	 * [1.盖章,2、3.画线,4.橡皮擦,5.清空画布]
	 */
	private void changeMode() {
		// Each branch resets the blend mode, because the eraser leaves CLEAR on the shared paint
		// and any other tool would otherwise keep erasing.
		if (cuCmd == 3 || cuCmd == 2) { //画线模式
			IsStamp = false;
			mPaint.setStrokeWidth(size);
			mPaint.setXfermode(null);   //混合模式改变为null
			
		} else if (cuCmd == 1) { //盖章
			IsStamp = true;
			pBitmap = getBitmap(stampIndex);//加载当前图章
			mPaint.setXfermode(null);
			
		} else if (cuCmd == 4) { //Eraze
			IsStamp = false;
			mPaint.setStrokeWidth(ErazeSize);
			// CLEAR turns painted pixels along the path transparent instead of adding colour.
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			
		} else if (cuCmd == 5) { //清空画布
			CmdModel tempModel = new CmdModel();
			// Wipes every pixel to transparent. The clear is recorded as its own track, so undo
			// can replay it or remove it.
			mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
			invalidate();
			tempModel.cmd = cuCmd;
			tracks.add(tempModel);
			// Clearing is a one-off: the tool in use before it stays for the next gesture.
			cuCmd = lastCmd;
		}
	}

	/**
	 * 获取图章图像
	 * @param index
	 * @return
	 */
	private Bitmap getBitmap(int index) {
		
		//检测索引范围
		if (index < 0 || index >= stamps.length)
		{
			// Out-of-range index, including a negative one. Valid indices are 0 to 15, one per
			// entry in stamps.
			return null;
		}
		return BitmapFactory.decodeResource(context.getResources(),stamps[index]);//加载图章资源
	}

	/**
	 * 撤销上一步，并重绘其余轨迹
	 */
	public void undo() {
		
		// A separate paint for replay, so undo leaves the live pen's colour, width and blend mode
		// untouched.
		Paint tempPaint = new Paint();
		tempPaint.setAntiAlias(true); //抗锯齿
		tempPaint.setDither(true); //防抖动
		tempPaint.setColor(defaultColor); //绘画颜色
		tempPaint.setStyle(Paint.Style.STROKE);//描边样式
		tempPaint.setStrokeJoin(Paint.Join.ROUND);//线段连接处为圆角
		tempPaint.setStrokeCap(Paint.Cap.ROUND);

		if (tracks.size() >= 1) {
			// Replay starts from an empty bitmap. Because the newest track is removed first, it is
			// simply not redrawn.
			mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
			tracks.remove(tracks.size() - 1);
			
			for (int index = 0; index < tracks.size(); index++) {
				
				CmdModel cmdModel = tracks.get(index);
				
				switch (cmdModel.cmd) {
				case 1:
					// The image is decoded again from the stored index for each replayed stamp
					// track.
					Bitmap tempBitmap = getBitmap(cmdModel.stampIndex);
					tempPaint.setXfermode(null);
					if (tempBitmap == null) {
						return;
					}
					if (cmdModel.points != null && cmdModel.points.size() > 0) {
						for (int i = 0; i < cmdModel.points.size(); i++) {
							Point tpoint = cmdModel.points.get(i);
							mCanvas.drawBitmap(tempBitmap, tpoint.x
									- tempBitmap.getWidth() / 2,
									tpoint.y - tempBitmap.getHeight() / 2,
									tempPaint);
						}
					}
					break;

				case 2:
					tempPaint.setColor(cmdModel.color);
					tempPaint.setStrokeWidth(cmdModel.size);
					tempPaint.setXfermode(null);
					mCanvas.drawPath(cmdModel.path, tempPaint);
					break;
					
				case 3:
					tempPaint.setColor(cmdModel.color);
					tempPaint.setStrokeWidth(cmdModel.size);
					tempPaint.setXfermode(null);
					mCanvas.drawPath(cmdModel.path, tempPaint);
					break;
				case 4:
					tempPaint.setStrokeWidth(cmdModel.size); //橡皮擦宽度
					tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
					mCanvas.drawPath(cmdModel.path, tempPaint);
					break;
					
				case 5:
					if (mCanvas != null) {
						// Replaying a clear wipes everything drawn by earlier tracks, matching
						// what the user saw at that point.
						mCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
					}
					break;
					
				}

			}
			invalidate();
		}
		// Also discards any stroke in progress.
		mPath.reset();//路径重置
	}
	
	public String SaveBitmap(int type,String filePath, boolean isModify) {
		
		
		// The folder comes from DateGet.filePath, and mkdirs creates any missing parent folders.
		File sdCardDir = new File(DateGet.filePath);
		
		if(!sdCardDir.exists())
		{
			sdCardDir.mkdirs();//mkdirs可以创建多级目录
		}
		
		try {
			FileOutputStream outstr = new FileOutputStream(sdCardDir.getPath()
					+ "/" + filePath+".png");
			// PNG is lossless, so the quality value 100 does not affect the output.
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, outstr);
			outstr.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("PaintView", "画图图片View转存失败:"+e.toString());
			return null;
		}
		
		// A database row is added only for a new picture. A save with isModify true just
		// overwrites the file.
		if(!isModify){
			SQLiteBase base = new SQLiteBase(context);
			base.insertData(type,filePath);
			base.close();
		}
		// Reached only when the PNG was written; a failed write returns null above, with no row.
		return sdCardDir.getPath() + "/" + filePath+".png";
	}
	
	
	
}
