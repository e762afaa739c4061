/*
 * Picker screen that launches PaintActivity with a "position" extra chosen by the tapped control.
 * The hou, shen and nan buttons send 0, 1 and 2, and grid item n sends n + 3. Grid values
 * therefore start just after the button slots. The back button finishes the screen.
 */
package com.galnovik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galnovik.util.Utils;
import com.galnovik.view.DrawGridAdapter;

public class DrawActivity extends BaseActivity implements View.OnClickListener{

	ImageView backBtn;
	ImageView shenBtn;
	ImageView nanBtn;
	ImageView houBtn;

	GridView grid;
	DrawGridAdapter adapter;

	/**
	 * Shared by every click handler and replaced with a new Intent before each launch.
	 */
	Intent intent;
	private RelativeLayout rootLayout;

	AdapterView.OnItemClickListener listener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			intent=new Intent(DrawActivity.this,PaintActivity.class);
			// Grid item 0 sends 3 and item 4 sends 7; the offset keeps grid values clear of the
			// button values 0 to 2.
			intent.putExtra("position", position+3);
			startActivity(intent);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawpage);
		initCmp();
	}
	private void initCmp() {
		
		rootLayout=(RelativeLayout)findViewById(R.id.drawpage_root_layout);
		rootLayout.setBackgroundDrawable(Utils.getImage(this, R.drawable.draw_page1));
		shenBtn=(ImageView)findViewById(R.id.drawShenBtn);
		nanBtn=(ImageView)findViewById(R.id.drawNanBtn);
		houBtn=(ImageView)findViewById(R.id.drawHouBtn);
		backBtn=(ImageView)findViewById(R.id.draw_back_btn);
		grid=(GridView)findViewById(R.id.grid);
		adapter=new DrawGridAdapter(this);
		grid.setAdapter(adapter);
		// Grid taps go to the listener above, while buttons go to onClick.
		grid.setOnItemClickListener(listener);
		backBtn.setOnClickListener(this);
		shenBtn.setOnClickListener(this);
		nanBtn.setOnClickListener(this);
		houBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Buttons are matched by id; an id that matches none of these does nothing.
		if(v.getId()==R.id.drawNanBtn){
			intent=new Intent(this,PaintActivity.class);
			intent.putExtra("position", 2);
			startActivity(intent);
		}else if(v.getId() == R.id.drawHouBtn){
			intent=new Intent(this,PaintActivity.class);
			intent.putExtra("position", 0);
			startActivity(intent);
		}else if(v.getId() == R.id.drawShenBtn){
			intent=new Intent(this,PaintActivity.class);
			intent.putExtra("position", 1);
			startActivity(intent);
		}else if(v.getId() == R.id.draw_back_btn){
			finish();
		}
	}
}
