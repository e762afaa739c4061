/*
 * Shows saved paintings in a list and lets the user reopen or delete one. Each row decodes a PNG
 * named after the record from DateGet.filePath and takes its title from DateGet.names by the
 * record's index. Tapping a row stores its position in cuSelect. The draw button then opens
 * PaintActivity with that record's name and index, and the delete button removes the record from
 * the helper, the PNG on disk and the in-memory list. The helper opened in initCmp is closed in
 * onDestroy.
 */
package com.galnovik.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.database.DataModel;
import com.galnovik.database.SQLiteBase;
import com.galnovik.util.DateGet;
import com.galnovik.util.Utils;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends BaseActivity implements View.OnClickListener{
	
	ListView albumList;
	ImageView backBtn;
	ImageView homeBtn;
	ImageView drawBtn;
	ImageView deleteBtn;
	private RelativeLayout rootLayout;
	
	SQLiteBase helper;
	ArrayList<DataModel> datas;
	AlbumListAdapter adapter;
	
	/**
	 * -1 means no row is selected; a row tap sets it, and every draw or delete press resets it.
	 */
	int cuSelect=-1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album);
		initCmp();
	}
	public void initCmp(){
		rootLayout=(RelativeLayout)findViewById(R.id.album_root_layout);
		rootLayout.setBackgroundDrawable(Utils.getImage(this, R.drawable.album_bg));
		drawBtn = (ImageView) findViewById(R.id.album_draw_btn);
		deleteBtn = (ImageView) findViewById(R.id.album_delete_btn);
		homeBtn = (ImageView) findViewById(R.id.album_home_btn);
		backBtn = (ImageView) findViewById(R.id.album_back_btn);
		albumList = (ListView)findViewById(R.id.album_list);
		
		drawBtn.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		
		helper =new SQLiteBase(this);
		// The list is loaded once here; onResume redraws from this same list and never reloads
		// from the database.
		datas = helper.getPaintings();
		
		// The adapter reads datas directly, so datas must be assigned before the adapter is
		// attached.
		adapter=new AlbumListAdapter(this);
		albumList.setAdapter(adapter);
		albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				cuSelect = position;
			}
		});
	}
	class AlbumListAdapter extends BaseAdapter{

		BaseActivity context;
		DataModel model;
		public AlbumListAdapter(BaseActivity context){
			this.context=context;
		}
		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Overwritten on each bind, so this field only ever holds the row most recently drawn.
			model=datas.get(position);
			if(convertView==null){
				holder = new ViewHolder();
				convertView=context.getLayoutInflater().inflate(R.layout.album_list_item, null);
				holder.root=(RelativeLayout)convertView.findViewById(R.id.backview);
				holder.image=(ImageView)convertView.findViewById(R.id.image);
				holder.title=(TextView)convertView.findViewById(R.id.title);
				// The holder is stored in the tag so recycled rows reuse their child views instead
				// of looking them up again.
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// A record named "a" loads filePath + "/a.png"; the file is decoded again on every
			// bind, with no caching.
			holder.image.setImageBitmap(BitmapFactory.decodeFile(DateGet.filePath+"/"+model.name+".png"));
			// model.index must lie within DateGet.names, or this throws an index exception.
			holder.title.setText(DateGet.names[model.index]);
			return convertView;
		}
		 
	}
	class ViewHolder{
		ImageView image;
		TextView  title;
		RelativeLayout root;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.album_draw_btn:
			if(cuSelect == -1){
				Toast.makeText(this , "请选择图片", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent(this,PaintActivity.class);
				intent.putExtra("name", datas.get(cuSelect).name);
				intent.putExtra("position", datas.get(cuSelect).index);
				startActivity(intent);
			}
			// Reset even when nothing was selected, so each draw press needs a fresh row tap.
			cuSelect = -1;
			break;
		case R.id.album_delete_btn:
			if(cuSelect == -1){
				Toast.makeText(this , "请选择将要删除的图片", Toast.LENGTH_SHORT).show();
				break;
			}
			// The name is read before the remove at the end; removing first would shift positions
			// and target the wrong record.
			helper.delete(datas.get(cuSelect).name);
			File file =new File(DateGet.filePath+"/"+datas.get(cuSelect).name+".png");
			// The file is deleted only if it exists as a regular file; a missing PNG does not stop
			// the record being removed.
			if(file.isFile()&&file.exists()){
				file.delete();
			}
			datas.remove(cuSelect);
			adapter.notifyDataSetChanged();
			albumList.invalidateViews();
			cuSelect = -1;
			break;
		case R.id.album_home_btn:
			finish();
			break;
		case R.id.album_back_btn:
			finish();
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		// Closes the helper opened in initCmp before the base class removes this activity from its
		// list.
		helper.close();
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		
		adapter.notifyDataSetChanged();
		albumList.invalidateViews();
		super.onResume();
	}
}
