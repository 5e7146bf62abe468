/*
 * Shows either the card game's rules as a scrolling list or a seven-row summary of the current
 * table, chosen by the boolean extra "DATA" read in onCreate. Sizes and margins are scaled from a
 * 1280x720 design grid using the base dimensions held by GameConfig.getInstance(), so layoutViews
 * runs only after every view has been looked up. TopicAdapter feeds the parallel descriptions and
 * headings arrays into the list. From onResume on, the activity's Handler is stored on GameConfig,
 * so messages posted there can update the invite text or move the player into Playing.
 */
package com.fensabex.card.games.coat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.utils.FontHolder;
import com.utils.GameConfig;
import com.utils.PreferenceManager;
import com.utils.SoundPlayer;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class Help extends Activity implements OnClickListener {

	/**
	 * Help body texts, one per list row; index i pairs with headings[i], so both arrays must keep
	 * the same length (16 now) and the same order.
	 */
	String[] descriptions = new String[] {
			// Introduction 0
			"Court piece is the card game whist in which eldest hand makes trumps after the first five cards have been dealt, and trick-play is typically stopped after one party has won seven tricks. The game is played by four players in two teams.",
			// Basic Rules 1
			"The game is played with a full standard deck of 52 cards by four players in fixed partnerships, sitting crosswise. Cards are dealt in batches of 5-4-4.",
			// 2
			"The player who sits after the dealer in the direction of play is known as trump-caller. Having received the first five cards, this player announces the trump suit (usually called card of the game). The trump-caller leads to the first trick. In trick-play the normal whist rules apply: Players must follow suit if possible, and the highest trump, or the highest card of the suit led, takes the trick. The winner of a trick leads to the next trick.",
			// 3
			"The party that wins seven or more tricks wins the hand and will usually stop the game at this point.",
			// 4
			"The first trump-caller is determined at random. The role of the trump-caller only passes on to the next player if the trump-caller's party did not win the hand.",
			// Single Sir 5
			"Game will be played with all basic rules. There is not variation in Single Sir mode.",
			// Double Sir 6
			"There is some variation in this mode.",
			// 7
			"Player who wins a  trick does not gather in the cards, but turns the cards of the trick face down in the centre of the table. Cards are only gathered in when the same player wins two consecutive tricks. Until then the tricks pile up in the centre.",
			// 8
			"When a player does win two consecutive tricks, that player takes all the cards from the centre (the trick just won and the pile of previous tricks), adds them to his team's face down trick pile, and leads to the next trick.",
			// 9
			"After a player has won two consecutive tricks and gathered in the cards, the following trick is left in the centre to begin a new pile. So if a player who has just won two consecutive tricks and taken the pile wins the next trick as well, he does not automatically take in this third trick. He would be able to do so if he also won the following trick.",
			// 10
			"The player who wins the 13th and last trick takes in this and any tricks that have accumulated in the centre, even if he did not win the 12th trick.",
			// 11
			"Note that it is not possible to  pick up the cards in the centre if two consecutive tricks are won by two different players of a partnership. For example if AC and BD  are two partnerships, 4 tricks are lying in the centre, \"Player A\" wins a trick and the next trick is won by \"Player C\", then they can't pick up the 6 tricks. But if the next trick is also won by Player C, then he'll  pick up all 7 tricks for AC.",
			// 12
			"The team that wins seven or more tricks wins the game.",
			// 13
			"Player who wins the first two tricks cannot pick them up (but a player who wins the second and third tricks can pick up the three tricks as usual).",
			// Double Sir With Ace Rule 14
			"Player who wins two consecutive tricks with aces is not entitled to pick them up. The trick with second Ace is not counted as winning trick. The player who played second highest card (after Ace) will get chance to lead next trick.",
			// Double Pay 15
			"In case of 52 coat. Team with zero trick have to pay double chips. opponent team gets double chips for winning all tricks." };
	/**
	 * Heading for each row; an empty string means the row continues the previous section, and
	 * getView then hides its heading view.
	 */
	String[] headings = new String[] { "Introduction", "Basic Rules",
			"", "", "", "Single Sir", "Double Sir",  "",
			"", "", "", "", "", "", "Double Sir With Ace Rule", "Double Pay" };
	/**
	 * Seven rows of the table-information panel, filled in onCreate from layout ids l1..l7,
	 * lb1..lb7, d1..d7 and pd1..pd7; the layout must define every one of these ids, because a
	 * missing id leaves a null slot that later calls dereference.
	 */
	LinearLayout[] rows = new LinearLayout[7];
	TextView[] labels = new TextView[7], details = new TextView[7],
			pointDetails = new TextView[7];

	/**
	 * Converts design-grid numbers to pixels with integer math, multiplying before dividing so
	 * small sizes keep precision; with baseWidth 1920 the close button is 1920*84/1280 = 126 px
	 * wide and 126*83/84 = 124 px tall, keeping its 84:83 ratio.
	 */
	private void layoutViews() {
		int size = screen.baseWidth * 84 / 1280;
		LayoutParams params = new LayoutParams(size, size * 83 / 84,
				Gravity.RIGHT | Gravity.TOP);
		params.rightMargin = screen.baseWidth * 18 / 1280;
		params.topMargin = screen.baseHeight * 14 / 720;
		closeButton.setLayoutParams(params);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		params.topMargin = screen.baseHeight * 43 / 720;
		titleView.setLayoutParams(params);
		// The divider is 850/1280 of the width and keeps an 850:8 shape; at baseWidth 1920 that is
		// 1275 by 1275*8/850 = 12 px.
		params = new LayoutParams(screen.baseWidth * 850 / 1280,
				screen.baseWidth * 850 / 1280 * 8 / 850,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		params.topMargin = screen.baseHeight * 127 / 720;
		lineView.setLayoutParams(params);
		params = new LayoutParams(screen.baseWidth * 1000 / 1280,
				screen.baseHeight * 535 / 720, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		params.topMargin = screen.baseHeight * 140 / 720;
		listView.setLayoutParams(params);
		listView.setDividerHeight(screen.baseHeight * 10 / 720);
		params = new LayoutParams(screen.baseWidth * 950 / 1280,
				LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		params.topMargin = screen.baseHeight * 150 / 720;
		infoLayout.setLayoutParams(params);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				screen.baseWidth * 950 / 1280, LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.bottomMargin = screen.baseHeight * 15 / 720;
		infoScroll.setLayoutParams(params2);
		// Each row gets a fixed height of 81/720 of the screen height, and this one LayoutParams
		// object is shared by all rows.
		params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, screen.baseHeight * 81 / 720);
		for (LinearLayout row : rows) {
			row.setLayoutParams(params2);
		}
		// The last row then gets its own wrap-content params with a small top margin, overriding
		// the loop above, so its height follows its text instead of the fixed row height.
		params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.topMargin = screen.baseHeight * 6 / 720;
		rows[rows.length - 1].setLayoutParams(params2);
		// All labels share one width of 300/1280 of the screen, so every label column is the same
		// width.
		params2 = new LinearLayout.LayoutParams(
				screen.baseWidth * 300 / 1280, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int j = 0; j < rows.length; j++) {
			labels[j].setLayoutParams(params2);
		}

	}

	/**
	 * Concatenating with "" turns a null argument into the text "null" rather than throwing.
	 */
	private void setRow(int i, String label, String detail) {
		labels[i].setText(label + "");
		details[i].setText(detail + "");
	}

	FontHolder fontLoader;
	TextView titleView;
	TextView requestText;
	Handler handler;
	ImageView closeButton, lineView;
	SoundPlayer helper;
	LinearLayout infoLayout;
	ScrollView infoScroll;

	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
	}

	@Override
	@SuppressWarnings("deprecation")
	@SuppressLint("SetTextI18n")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_info);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AssetManager assetManager = getAssets();
		fontLoader = new FontHolder(assetManager);
		helper = SoundPlayer.getInstance(getApplicationContext());
		titleView = (TextView) findViewById(R.id.title);
		closeButton = (ImageView) findViewById(R.id.close);
		lineView = (ImageView) findViewById(R.id.line);
		listView = (ListView) findViewById(R.id.list_view);
		infoLayout = (LinearLayout) findViewById(R.id.info_linear);
		infoScroll = (ScrollView) findViewById(R.id.info_scroll);
		mainFrame = (FrameLayout) findViewById(R.id.mainbgframe);
		// Row views are found by building id names at run time; index j maps to suffix j+1, so
		// rows[0] is l1.
		for (int j = 0; j < rows.length; j++) {
			rows[j] = (LinearLayout) findViewById(getResources().getIdentifier(
					"l" + (j + 1), "id", getPackageName()));
			labels[j] = (TextView) findViewById(getResources().getIdentifier(
					"lb" + (j + 1), "id", getPackageName()));
			details[j] = (TextView) findViewById(getResources().getIdentifier(
					"d" + (j + 1), "id", getPackageName()));
			pointDetails[j] = (TextView) findViewById(getResources()
					.getIdentifier("pd" + (j + 1), "id", getPackageName()));
		}
		clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.button_click);
		int size = screen.baseWidth * 84 / 1280;
		LayoutParams params = new LayoutParams(size, size * 83 / 84);
		params.topMargin = size * 83 / 84 / 17;
		size = screen.baseWidth * 347 / 1280;
		params = new LayoutParams((int) (size * 1.2), (int) (size * 76 / 347
				* 1.2), Gravity.TOP | Gravity.LEFT);
		params.topMargin = screen.baseHeight * 103 / 720;
		params.leftMargin = screen.baseWidth * 50 / 1280;
		size = screen.baseWidth * 43 / 1280;
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				(int) (size * 1.2), (int) (size * 43 / 43 * 1.2));
		params2.leftMargin = size / 4;
		layoutViews();
		// The click animation and sound start just before finish. The sound is skipped when no
		// SoundPlayer was obtained.
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeButton.startAnimation(clickAnimation);
				if (helper != null)
					helper.playButtonClick();
				finish();
				overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
			}
		});
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(40));
		titleView.setTypeface(fontLoader.typeface);
		for (int j = 0; j < rows.length; j++) {
			labels[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(35));
			details[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, screen.scaleWidth(35));
			pointDetails[j].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					screen.scaleWidth(38));
			labels[j].setTypeface(fontLoader.typeface);
			details[j].setTypeface(fontLoader.typeface);
			pointDetails[j].setTypeface(fontLoader.typeface);
		}
		// This handler becomes screen.uiHandler in onResume, which is how messages from elsewhere
		// reach this screen.
		handler = new Handler(new Handler.Callback() {

			@Override
			@SuppressLint("SetTextI18n")
			public boolean handleMessage(Message msg) {
				// Message 1055 carries JSON whose data.name is the inviting player's name, and
				// only its first word is shown. Any parse or view error is caught and printed, so
				// the handler keeps running.
				if (msg.what == 1055) {
					try {
						JSONObject status = new JSONObject(msg.obj.toString());
						status = status.getJSONObject("data");
						String name = status.getString("name");
						requestText.setText(PreferenceManager
								.firstWord(name) + " request you to join the table");
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (msg.what == 1018) {
					Intent intent = new Intent(getApplicationContext(),
							Playing.class);
					intent.putExtra("DATA", msg.obj.toString());
					intent.putExtra("TUT", 0);
					startActivity(intent);
					overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
					finish();
				}
                // Returning false lets the Handler's own handleMessage run after this callback as
                // well.
                return false;
			}
		});
		// The launching Intent must carry extras. A missing DATA key reads as false, which shows
		// the help list.
		Bundle extras = getIntent().getExtras();
		isTableInfo = extras.getBoolean("DATA");
		if (isTableInfo) {
			long minimumBet = screen.minBet;
			String category = screen.gameName;
			String mode = screen.gameModeName;
			titleView.setText("Table Information");
			listView.setVisibility(View.GONE);
			infoLayout.setVisibility(View.VISIBLE);

			String modeText = "";
			// A string switch needs mode to be non-null. An unrecognised name leaves modeText
			// empty, so the Mode row shows nothing.
			switch (mode) {
			case "SingleSir":
				modeText = "Single Sir";
				break;
			case "DoubleSir":
				modeText = "Double Sir";
				break;
			case "DoubleSirWithAceRule":
				modeText = "Double Sir With Ace";
				break;
			}

			// The order of these calls fixes which panel row shows which fact. Row 6 is the one
			// whose height wraps its text in layoutViews.
			setRow(0, "Initial Boot Price ", PreferenceManager.formatNumber(minimumBet + ""));
			setRow(1, "Table Speed ", "Fast");
			setRow(2, "No. of Players ", "4");
			setRow(3, "Category ", category);
			setRow(4, "Mode ", modeText);
			setRow(5, "Points ", "Complete the game and get 1 point.\nWin the game and get 1 bonus point.");
			setRow(6, "Result ", "In case of 52 coat, team gets double chips for winning all tricks.");

		} else {
			titleView.setText("Help");
			listView.setAdapter(new TopicAdapter());
			listView.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.GONE);
		}
	}

	boolean isTableInfo = false;
	Animation clickAnimation;
	FrameLayout mainFrame;
	GameConfig screen = GameConfig.getInstance();
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			mainFrame.setBackgroundResource(0);
			closeButton.setImageResource(0);
			lineView.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ListView listView;
	@Override
	protected void onResume() {
		super.onResume();
		screen.uiHandler = handler;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Adapter for the help list. It has one item per descriptions entry, and the position itself
	 * serves as both the item and the id.
	 */
	final class TopicAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return descriptions.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		final class ViewHolder {
			ImageView dots;
			TextView text;
			TextView heading;
		}

		@Override
        @SuppressLint("SetTextI18n")
		public View getView(int position, View arg1, ViewGroup arg2) {
			ViewHolder holder;
			if (arg1 == null) {
				arg1 = getLayoutInflater()
						.inflate(R.layout.text_list_item, arg2, false);
				holder = new ViewHolder();
				holder.dots = (ImageView) arg1.findViewById(R.id.dots);
				holder.text = (TextView) arg1.findViewById(R.id.text);
				holder.heading = (TextView) arg1.findViewById(R.id.heading);
				// The bullet dot is 19/1280 of the width with a 19:21 shape. At baseWidth 1280
				// that gives 19 by 21 px, a right margin of 19 and a top margin of 21/2 = 10 px.
				int size = screen.baseWidth * 19 / 1280;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						size, size * 21 / 19);
				params.rightMargin = size;
				params.topMargin = size * 21 / 19 / 2;
				holder.dots.setLayoutParams(params);
				params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.topMargin = screen.baseHeight * 35 / 720;
				holder.heading.setLayoutParams(params);
				holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						screen.scaleWidth(35));
				holder.text.setTypeface(fontLoader.typeface);
				holder.heading.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						screen.scaleWidth(45));
				holder.heading.setTypeface(fontLoader.typeface);
				arg1.setTag(holder);
			} else {
				holder = (ViewHolder) arg1.getTag();
			}
			holder.text.setText(descriptions[position] + "");
			// Visibility is set in both branches because a recycled row may arrive with its
			// heading hidden or shown from an earlier position.
			if(headings[position].equals(""))
				holder.heading.setVisibility(View.GONE);
			else{
				holder.heading.setVisibility(View.VISIBLE);
				holder.heading.setText(headings[position] + "");
			}
			return arg1;
		}
	}
}
