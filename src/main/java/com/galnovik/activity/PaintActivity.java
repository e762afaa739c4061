/*
 * Drives a drawing screen. It loads an outline picture group and an optional saved drawing, then
 * wires the tool, color, stamp and size controls to a CmdController that draws on the PaintView.
 * It also shows an interstitial ad on start. onCreate sets up the ad and then calls initCmp, which
 * finds the views and attaches every listener. The tool and color listeners share currentMode and
 * lastMode, so picking a color can bring the user back to pencil or brush after stamping or
 * erasing. Colors come from nine fixed buttons or from a ColorPickerDialog that reports back
 * through colorChanged, and saves go through the controller under one name kept for the whole
 * session.
 */
package com.galnovik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobInterstitialAd;
import cn.domob.android.ads.DomobInterstitialAdListener;

import com.galnovik.command.CmdController;
import com.galnovik.command.PaintView;
import com.galnovik.paint.ColorPickerDialog;
import com.galnovik.uikit.BetterPopupWindow;
import com.galnovik.uikit.FitRelativeLayout;
import com.galnovik.uikit.VerticalSeekBar;
import com.galnovik.util.DateGet;
import com.galnovik.util.Utils;
import com.galnovik.view.DrawListAdapter;
import com.galnovik.view.StampGridAdapter;

import java.util.UUID;

public class PaintActivity extends BaseActivity implements View.OnClickListener,
		ColorPickerDialog.OnColorChangedListener {

	private FitRelativeLayout rootLayout;
	ImageView stampBtn, pencilBtn, brushBtn, outlineBtn, eraserBtn,
			clearBtn, undoBtn, saveBtn;
	ImageView redBtn;
	ImageView pinkBtn;
	ImageView greenBtn;
	ImageView yellowBtn;
	ImageView orangeBtn;
	ImageView dblueBtn;
	ImageView lblueBtn;
	ImageView blackBtn;
	ImageView rainbowBtn;
	GridView grid;
	ListView list;

	PaintView paintView;

	// Mode for paint : 1=>stamp; 2=>pencil 3=>brush
	int currentMode = 2;
	/**
	 * Mode in use before the most recent switch made by the stamp, eraser, pencil or brush button.
	 * The color listener reads it to return to pencil (2) or brush (3).
	 */
	int lastMode = 2;

	CmdController controller;

	// Outline pictures shown in the list
	int[] pictures;
	int index;// index of the picture group passed in
	// The archive's name
	String name;

	int color;
	int size;

	ImageView backImage;
	ImageView backBtn;
	boolean backImageOff = false;

	/**
	 * True once the drawing has a file under name, either loaded in initCmp or written by a
	 * successful save. It is passed to saveBitmap.
	 */
	boolean isModify = false;

	// The color btn which currently selected
	int lastindex = 7, cuindex = 7; // default is black
	/**
	 * Position i here, in colorBtns and in the cuindex values set by colorClick all refer to the
	 * same button, and colorImgs follows the same order. Reordering one list means reordering the
	 * others.
	 */
	int[] colorIds = { R.id.redBtn, R.id.greenBtn, R.id.dblueBtn,
			R.id.yellowBtn, R.id.pinkBtn, R.id.orangeBtn, R.id.lblueBtn,
			R.id.blackBtn, R.id.rainbowBtn };
	int[] colorImgs = { R.drawable.red, R.drawable.green, R.drawable.dark_blue,
			R.drawable.yellow, R.drawable.pink, R.drawable.orange,
			R.drawable.light_blue, R.drawable.black, R.drawable.rainbow };
	
	/**
	 * Kept false while initCmp clicks every color button, so the rainbow click during setup does
	 * not open the picker. It is set true just before the final click.
	 */
	boolean isNeedShowColorDialog = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paint);

		 Log.e("PaintActiivty","paintactivity");
		 // Loads an interstitial and shows it as soon as the listener reports it ready. If it is
		 // not ready at that moment, loading starts again.
		 mInterstitialAd = new
		 DomobInterstitialAd(this,"YOUR_DOMOB_PUBLISHER_ID","YOUR_DOMOB_PLACEMENT_ID","300x250");
		 Log.e("PaintActiivty","paintactivity");
		 mInterstitialAd.loadInterstitialAd();
		 mInterstitialAd.setInterstitialAdListener(new
		 DomobInterstitialAdListener(){
		
		
		 @Override
		 public void onInterstitialAdReady() {
		 Log.i("DomobSDKDemo","onAdReady");
		 if(mInterstitialAd.isInterstitialAdReady()){
		 mInterstitialAd.showInterstitialAd(PaintActivity.this);
		 }else{
		 Log.i("DomobSDKDemo","Interstitial Ad is not ready");
		
		 mInterstitialAd.loadInterstitialAd();
		 }
		
		 }
		
		 @Override
		 public void onLandingPageOpen() {
		 Log.i("DomobSDKDemo", "onLandingPageOpen");
		 }
		
		 @Override
		 public void onLandingPageClose() {
		 Log.i("DomobSDKDemo", "onLandingPageClose");
		 }
		
		 @Override
		 public void onInterstitialAdPresent() {
		 Log.i("DomobSDKDemo", "onInterstitialAdPresent");
		 }
		
		 @Override
		 public void onInterstitialAdDismiss() {
		 Log.i("DomobSDKDemo", "onInterstitialAdDismiss");
		 }
		
		 @Override
		 public void onInterstitialAdFailed(DomobAdManager.ErrorCode arg0) {
		 Log.i("DomobSDKDemo", "onInterstitialAdFailed");
		 }
		
		 @Override
		 public void onInterstitialAdLeaveApplication() {
		 Log.i("DomobSDKDemo", "onInterstitialAdLeaveApplication");
		 }
		
		 @Override
		 public void onInterstitialAdClicked(DomobInterstitialAd arg0) {
		 Log.i("DomobSDKDemo", "onInterstitialAdClicked");
		 }
		 });
		// initCmp looks up views, so it must run after setContentView above.
		initCmp();
	}

	private void initCmp() {
		rootLayout = (FitRelativeLayout) findViewById(R.id.paint_root_layout);
		rootLayout.setBackgroundDrawable(Utils.getImage(this,
				R.drawable.draw_bird_bg));
		// The group position from the intent selects both the row of DateGet.drawPaint and the
		// list adapter's content. A missing extra means group 0.
		index = getIntent().getIntExtra("position", 0);
		name = getIntent().getStringExtra("name");
		list = (ListView) findViewById(R.id.picture_list);
		// listClick indexes this array by row position, so the adapter built with the same index
		// must list its pictures in this order.
		pictures = DateGet.drawPaint[index];
		list.setAdapter(new DrawListAdapter(this, index));
		list.setOnItemClickListener(listClick);
		backImage = (ImageView) findViewById(R.id.backImage);

		backBtn = (ImageView) findViewById(R.id.back);
		// Asks for confirmation before leaving. Only the positive button finishes the activity;
		// the negative one just closes the dialog. builder is replaced on each press.
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				builder = new AlertDialog.Builder(PaintActivity.this);
				builder.setTitle("温馨提示");
				builder.setMessage("请在退出前保存作品。确定退出？");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				builder.setNegativeButton("不，谢谢",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				builder.create().show();
			}
		});

		grid = (GridView) findViewById(R.id.stampGrid);
		grid.setAdapter(new StampGridAdapter(this));
		grid.setOnItemClickListener(StampClick);

		stampOverLay = (LinearLayout) findViewById(R.id.stampOverlay);

		paintView = (PaintView) findViewById(R.id.paint_view);
		// The controller must exist before the color clicks at the end of this method, because
		// each click calls setColor on it.
		controller = new CmdController(paintView);
		// A missing or empty name starts a new drawing under a random UUID, so the first save
		// creates a new file. Otherwise the PNG saved under that name in DateGet.filePath is
		// decoded and drawn, and later saves pass isModify true.
		if (name == null || name.equals("")) {
			name = UUID.randomUUID().toString();
		} else {
			Bitmap b = BitmapFactory.decodeFile(DateGet.filePath + "/" + name
					+ ".png");
			paintView.drawBitmap(b);
			isModify = true;
		}

		stampBtn = (ImageView) findViewById(R.id.stamp_btn);
		pencilBtn = (ImageView) findViewById(R.id.pencil_btn);
		brushBtn = (ImageView) findViewById(R.id.brush_btn);
		outlineBtn = (ImageView) findViewById(R.id.outline_btn);
		eraserBtn = (ImageView) findViewById(R.id.eraser_btn);
		clearBtn = (ImageView) findViewById(R.id.clear_all_btn);
		undoBtn = (ImageView) findViewById(R.id.undo_btn);
		saveBtn = (ImageView) findViewById(R.id.save_btn);

		// Pencil and brush get their own listeners below because they also open a size popup.
		stampBtn.setOnClickListener(this);
		outlineBtn.setOnClickListener(this);
		eraserBtn.setOnClickListener(this);
		clearBtn.setOnClickListener(this);
		undoBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);

		brushBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (stampOverLay.isShown()) {
					stampOverLay.setVisibility(View.GONE);
				}

				// Entering brush mode records the previous mode. Pressing brush again while
				// already in brush leaves lastMode unchanged.
				if (currentMode != 3) {
					lastMode = currentMode;
					controller.changeMode(3);
					currentMode = 3;
				}

				// The controller holds one paint size shared by all tools, so switching tools
				// reapplies the size remembered for this one.
				controller.setPaintSize(brushSize);

				// The popup is built once and reused. Id 2 makes its slider change brushSize.
				if (brushPop == null) {
					brushPop = new SizePopupWindow(v, 2);
				}
				// The vertical offset is the button's height plus its bottom edge in pixels,
				// converted to dip, plus 5.
				brushPop.showLikeQuickAction(0, Utils.px2dip(getApplicationContext(), brushBtn.getHeight() + brushBtn.getBottom()) + 5);

			}
		});

		pencilBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (stampOverLay.isShown()) {
					stampOverLay.setVisibility(View.GONE);
				}

				if (currentMode != 2) {
					lastMode = currentMode;
					controller.changeMode(2);
					currentMode = 2;
				}

				controller.setPaintSize(penSize);

				if (penPop == null) {
					penPop = new SizePopupWindow(v, 1);
				}
				penPop.showLikeQuickAction(0, Utils.px2dip(getApplicationContext(), pencilBtn.getHeight() + pencilBtn.getBottom()) + 5);
			}
		});

		// colorBtns is already sized from colorIds because field initializers run in textual order
		// before onCreate, and colorIds is declared first.
		for (int i = 0; i < colorBtns.length; i++) {
			colorBtns[i] = (ImageView) findViewById(colorIds[i]);
			colorBtns[i].setOnClickListener(colorClick);
		}
		// Click every color button once to initialise the selection backgrounds
		for(int i =0 ;i< colorBtns.length;i++){
			colorBtns[i].performClick();
		}
		isNeedShowColorDialog = true;
		// Setup trace: the loop leaves cuindex at 8 (rainbow) and every other button with the list
		// background. This click sets lastindex 8 and cuindex 7, so only black shows as selected
		// and recordColor is opaque black.
		colorBtns[7].performClick();

	}

	/**
	 * Filled by initCmp in the order of colorIds.
	 */
	ImageView[] colorBtns = new ImageView[colorIds.length];
	// Click listener for color btn
	View.OnClickListener colorClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.redBtn:
				recordColor = 0xfffa0000;
				lastindex = cuindex;
				cuindex = 0;
				break;
			case R.id.greenBtn:
				recordColor = 0xff067700;
				lastindex = cuindex;
				cuindex = 1;
				break;
			case R.id.dblueBtn:
				recordColor = 0xff0047a6;
				lastindex = cuindex;
				cuindex = 2;
				break;
			case R.id.yellowBtn:
				recordColor = 0xfff6e00c;
				lastindex = cuindex;
				cuindex = 3;
				break;
			case R.id.pinkBtn:
				recordColor = 0xffc131f1;
				lastindex = cuindex;
				cuindex = 4;
				break;
			case R.id.orangeBtn:
				recordColor = 0xffff7e00;
				lastindex = cuindex;
				cuindex = 5;
				break;
			case R.id.lblueBtn:
				recordColor = 0xff3cb9ee;
				lastindex = cuindex;
				cuindex = 6;
				break;
			case R.id.blackBtn:
				recordColor = 0xff000000;
				lastindex = cuindex;
				cuindex = 7;
				break;
			case R.id.rainbowBtn:
				//彩虹初始化不显示
				if(isNeedShowColorDialog){
					new ColorPickerDialog(PaintActivity.this, PaintActivity.this,
							recordColor).show();
				}
				lastindex = cuindex;
				cuindex = 8;
				break;
			}

			// Clicking the button that is already selected makes lastindex equal cuindex, so the
			// call that follows leaves it selected.
			colorBtns[lastindex]
					.setBackgroundResource(R.drawable.grid_list_selector);
			colorBtns[cuindex].setBackgroundResource(R.drawable.grid_selected);
			// Applied on every click. For rainbow this reapplies the previous color until the
			// picker reports a new one.
			controller.setColor(recordColor);
			// From stamp (1) or eraser (4), a color click returns to the tool in lastMode with
			// that tool's size. For example, pencil then eraser leaves lastMode at 2, so picking
			// red restores pencil at penSize. If lastMode is neither 2 nor 3, the mode stays as it
			// is.
			if (currentMode != 3 && currentMode != 2) {
				if (lastMode == 3) {
					controller.changeMode(3);
					currentMode = 3;
					controller.setPaintSize(brushSize);
				} else if (lastMode == 2) {
					controller.changeMode(2);
					currentMode = 2;
					controller.setPaintSize(penSize);
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.stamp_btn:// Stamp button clicked
			// Shows the stamp grid overlay and enters mode 1, recording the previous mode. A
			// second press while stamping does nothing.
			if (currentMode != 1) {
				lastMode = currentMode;
				if (!stampOverLay.isShown()) {
					stampOverLay.setVisibility(View.VISIBLE);
				}
				controller.changeMode(1);
				currentMode = 1;
			}
			break;
		case R.id.outline_btn:// outline button clicked
			// When backImageOff is true, the outline picture is hidden and the button icon is
			// swapped.
			backImageOff = !backImageOff;
			if (backImageOff) {
				outlineBtn.setImageResource(R.drawable.outline_2);
				backImage.setVisibility(View.GONE);
			} else {
				outlineBtn.setImageResource(R.drawable.outline);
				backImage.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.eraser_btn:// Eraser button click
			if (currentMode != 4) {
				lastMode = currentMode;
				controller.changeMode(4);
				currentMode = 4;
			}
			break;
		case R.id.clear_all_btn:// Clear all button clicked
			// Mode 5 goes to the controller without changing currentMode or lastMode, so the
			// recorded tool stays as before.
			controller.changeMode(5);
			break;
		case R.id.save_btn:// save button clicked
			// After the first successful save isModify stays true, so later saves in this session
			// pass true with the same name. A failed save shows no success and changes nothing.
			if (controller.saveBitmap(index, name, isModify) != null) {
				Toast.makeText(this, "作品保存成功！", Toast.LENGTH_SHORT).show();
				isModify = true;
			}
			break;
		case R.id.undo_btn:// undo button clicked
			controller.undo();
			break;
		}
	}

	// Stamp select listener
	AdapterView.OnItemClickListener StampClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Choosing a stamp enters stamp mode directly. Unlike the stamp button, it neither
			// records lastMode nor changes the overlay's visibility.
			controller.setStamp(position);
			if (currentMode != 1) {
				controller.changeMode(1);
				currentMode = 1;
			}
		}
	};

	// Listener for List view on select
	AdapterView.OnItemClickListener listClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			backImage.setImageResource(pictures[position]);
		}

	};

	@Override
	public void colorChanged(int color) {
		// Called by ColorPickerDialog. Storing the color in recordColor makes the next rainbow
		// click open the picker on it.
		recordColor = color;
		controller.setColor(color);
	}

	SizePopupWindow brushPop;
	SizePopupWindow penPop;

	/**
	 * Vertical slider popup for one tool's size. Id 1 changes penSize and any other id changes
	 * brushSize, and each change goes to the controller at once.
	 */
	private class SizePopupWindow extends BetterPopupWindow {

		int id;

		public SizePopupWindow(View anchor, int id) {
			super(anchor);
			this.id = id;
		}

		@Override
		protected void onCreate() {
			// inflate layout
			LayoutInflater inflater = (LayoutInflater) anchor.getContext()
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			ViewGroup root = (ViewGroup) inflater.inflate(
					R.layout.verticalseekbar, null);
			VerticalSeekBar vSeekbar = (VerticalSeekBar) root.getChildAt(0);
			vSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					if (id == 1) {// pen size adjust
						// The offsets keep sizes at or above the defaults. Progress 0 gives pen 2
						// and brush 10; progress 5 gives pen 7 and brush 15.
						penSize = progress + 2;
						controller.setPaintSize(penSize);
					} else {// brush size adjust
						brushSize = progress + 10;
						controller.setPaintSize(brushSize);
					}
				}
			});
			setContentView(root);
		}

	}

	/**
	 * Last chosen color as opaque ARGB. It starts as black to match cuindex 7.
	 */
	int recordColor = 0xff000000;
	int penSize = 2;
	int brushSize = 10;
	boolean stampFlag = false;

	LinearLayout stampOverLay;

	AlertDialog.Builder builder;

	DomobInterstitialAd mInterstitialAd;

}
