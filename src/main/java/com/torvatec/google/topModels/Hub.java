/*
 * Builds and refreshes a top bar overlay: a background sprite carrying the level number, an
 * experience bar, an energy bar and a gold counter, plus three hidden pop-ups that float a signed
 * change amount beside an icon. The constructor sizes the sprites, computes the first bar fills
 * from the shared Globals values and nests everything under topBar_bg and this entity. updateHub
 * later rereads the same Globals fields to refresh the texts and fills. attachHub puts the bar on
 * a scene and registers the add-coin button for touches, and detachHub undoes both. At the maximum
 * level, both the constructor and updateHub write Globals.Exp and Globals.NextLevelExp, so showing
 * the bar also changes shared game state.
 */
package com.torvatec.google.topModels;

import com.torvatec.google.topModels.mainconfig.GameConfiguration;
import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;
import com.torvatec.google.topModels.spritesheets.topBar;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;

public class Hub extends Entity{

	private TopModelActivity mCoverBeautyActivity;
	private TexturePackSprite topBar_bg = new TexturePackSprite(0,0,Globals.topBar.get(topBar.TOP_BAR_ID));
	/**
	 * heart and energy share one offset because each becomes a child of a different bar (levelBar
	 * and energyBar), and child positions are relative to their parent.
	 */
	private TexturePackSprite heart = new TexturePackSprite(0-3,0+1,Globals.topBar.get(topBar.EX_ID));
	private TexturePackSprite coin = new TexturePackSprite(210,0+2,Globals.topBar.get(topBar.COIN_ID));
	private TexturePackSprite energy = new TexturePackSprite(0-3,0+1,Globals.topBar.get(topBar.EN2_ID));
	private TexturePackSprite levelBar = new TexturePackSprite(0+40,1,Globals.topBar.get(topBar.EN_BAR2_ID));
	private TexturePackSprite energyBar = new TexturePackSprite(0+125,1,Globals.topBar.get(topBar.EN_BAR2_ID));
	
	/**
	 * The fill sprites become children of their bars, and only their x scale tracks progress; the
	 * constructor sets their scale centre to 0,0 so they shrink toward the bar's left edge.
	 */
	private TexturePackSprite levelBarFill = new TexturePackSprite(0+16,3,Globals.topBar.get(topBar.EXP_BAR1_ID));
	private TexturePackSprite energyBarFill = new TexturePackSprite(0+16,3,Globals.topBar.get(topBar.EN_BAR1_ID));
	
	/**
	 * Only receives touches while attachHub has registered it as a touch area on the scene.
	 */
	private TexturePackSprite addcoin = new TexturePackSprite(285,2,Globals.topBar.get(topBar.ADDCOIN2_ID)){
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			if(pSceneTouchEvent.isActionDown()){
				Globals.SoundManager.getSound("Click").play();
				Globals.BuyPointMenu.updateCurrentPoints();
				Globals.BuyPointMenu.setAnimation();
				// Opens the buy menu as a child scene of whatever scene is current; the flags keep
				// the parent drawn but stop its updates and touches while the menu is open.
				mCoverBeautyActivity.getCurrentScene().setChildScene(Globals.BuyPointMenu, false, true, true);
			}
			// Returns true for every action, including move and up, so the button consumes all
			// touches on it, not only the press that opens the menu.
			return true;
		}
	};
	
	private Text lv = new Text(0+8,0+4,Globals.DefaultFont,
			"Lv",HorizontalAlign.CENTER);
	
	/**
	 * The last argument caps how many characters each text can later hold: 5 for the level, 15 for
	 * experience, 5 for energy and 7 for gold.
	 */
	private ChangeableText lv_num = new ChangeableText(0+25,0+4,Globals.DefaultFont, Integer.toString(Globals.Level),5);
	private ChangeableText exp = new ChangeableText(0+20,0+3,Globals.DefaultFont, Integer.toString(Globals.Exp)+"/"+Integer.toString(Globals.NextLevelExp),15);
	private ChangeableText ener = new ChangeableText(0+30,0+3,Globals.DefaultFont, Integer.toString(Globals.Energy)+"/"+Integer.toString(Globals.FinalEnergy),5);
	private ChangeableText gold = new ChangeableText(240,0+4,Globals.DefaultFont, Integer.toString(Globals.Gold),7);
	
	
	public TexturePackSprite getAddcoin() {
		return addcoin;
	}

	/**
	 * The entity must be attached and the button registered together; without the registration,
	 * onAreaTouched above never fires.
	 */
	public void attachHub(final Scene pScene)
	{
		pScene.attachChild(this);
		pScene.registerTouchArea(addcoin);
	}
	
	public void detachHub(Scene pScene){
		pScene.detachChild(this);
		pScene.unregisterTouchArea(addcoin);
	}
	
	/**
	 * Rereads Globals on each call, so it must run after the game changes level, experience,
	 * energy or gold for the bar to show the new values.
	 */
	public void updateHub(){
		lv_num.setText(Integer.toString(Globals.Level));
		
		// The last index of LEVELEXPS is treated as the top level, where the counter gives way to
		// a fixed label.
		if (Globals.Level==GameConfiguration.LEVELEXPS.length-1){
			exp.setText("Max Lv");
		}else{
			exp.setText(Integer.toString(Globals.Exp)+"/"+Integer.toString(Globals.NextLevelExp));	
		}
		// Centers the text within the bar width. levelBar and energyBar use the same region,
		// EN_BAR2_ID, so energyBar's width matches the bar this text sits on.
		exp.setPosition(energyBar.getWidth() / 2 - exp.getWidth() / 2 + 5,  exp.getY());
		// Longer counters are shrunk to fit the bar: "120/1500" (8 characters) keeps scale 1,
		// "1200/1500" (9) gets 0.9, and "12000/15000" (11) gets 0.8; "Max Lv" has 6, so it stays
		// at 1.
		if(exp.getText().length()<9)
			exp.setScale(1);
		else if(exp.getText().length()==9)
			exp.setScale(0.9f);
		else if(exp.getText().length()>9)
			exp.setScale(0.8f);
		
		ener.setText(Integer.toString(Globals.Energy)+"/"+Integer.toString(Globals.FinalEnergy));
		gold.setText(Integer.toString(Globals.Gold));
		
		// The float cast keeps the division fractional, so 30 of 120 gives 0.25 instead of integer
		// 0.
		float ratio = (float)Globals.Exp/Globals.NextLevelExp;
		// at max level the bar is shown full
		if (Globals.Level==GameConfiguration.LEVELEXPS.length-1){
			Debug.d("NOVA: reached MAX LEVEL");
			// Sets both globals to the last LEVELEXPS entry, so any later ratio from them is also
			// 1.
			Globals.Exp=Globals.NextLevelExp=GameConfiguration.LEVELEXPS[Globals.Level];
			ratio =1;
		}
		// The x scale is 1.08 times the ratio, so 0.25 gives 0.27, while y stays fixed at 0.9.
		levelBarFill.setScale(1.08f*ratio ,0.9f);
		System.out.println("Updated X" + levelBarFill.getX());
		
		// Same fill rule for energy, e.g. 40 of 100 gives 0.4 and an x scale of 0.432.
		float ratio2 = (float)Globals.Energy/Globals.FinalEnergy;
		energyBarFill.setScale(1.08f*ratio2 ,0.9f);
	}

	/**
	 * Each pop-up is a rectangle holding an icon and a change text; the rectangle moves while its
	 * two children fade.
	 */
	private Rectangle mGoldChangeAnimation;
	private Sprite mGoldSprite;
	private Rectangle mExpChangeAnimation;
	private Sprite mExpSprite;
	private Rectangle mEnerChangeAnimation;
	private Sprite mEnerSprite;
	private ChangeableText mGoldText;
	private ChangeableText mExpText;
	private ChangeableText mEnerText;
	
	/**
	 * Reads Globals.topBar and Globals.DefaultFont in its field initialisers, so both must be set
	 * before a Hub is built.
	 */
	public Hub(final TopModelActivity pContext){

		mCoverBeautyActivity = pContext;
		
		heart.setScale(0.45f);
		coin.setScale(0.4f);
		addcoin.setScale(0.4f);
		// A scale centre of 0,0 keeps each scaled icon's top-left corner at its set position.
		heart.setScaleCenter(0,0);
		coin.setScaleCenter(0,0);
		addcoin.setScaleCenter(0,0);
		// Repeats the max-level rule from updateHub so the first fill is right before any update
		// call.
		float ratio = (float)Globals.Exp/Globals.NextLevelExp;
		// at max level the bar is shown full
		if (Globals.Level==GameConfiguration.LEVELEXPS.length-1){
			Debug.d("NOVA: reached MAX LEVEL");
			Globals.Exp=Globals.NextLevelExp=GameConfiguration.LEVELEXPS[Globals.Level];
			ratio =1;
		}
		
		lv.setColor(0.5f,0,0.5f);
		levelBar.setScale(0.9f);
		energyBar.setScale(0.9f);
		levelBarFill.setScale(1.08f*ratio ,0.9f);
		levelBarFill.setScaleCenter(0, 0);
		System.out.println("Initial X" + levelBarFill.getX());
		
		float ratio2 = (float)Globals.Energy/Globals.FinalEnergy;
		energyBarFill.setScale(1.08f*ratio2 ,0.9f);
		energyBarFill.setScaleCenter(0, 0);
		
		// Alpha 0 hides the rectangle's own fill, so only its icon and text show; the x values
		// 200, 50 and 135 match the start x of each pop-up's move.
		mGoldChangeAnimation = new Rectangle(200, 30, 100, 20);
		mGoldChangeAnimation.setAlpha(0);
		mGoldSprite = new Sprite(0, 0, Globals.topBar.get(topBar.COIN_ID));
		mGoldSprite.setScaleCenter(0, 0);
		mGoldSprite.setScale(0.3f);
		
		mExpChangeAnimation = new Rectangle(50, 30, 100, 20);
		mExpChangeAnimation.setAlpha(0);
		mExpSprite = new Sprite(0, 0, Globals.topBar.get(topBar.EX_ID));
		mExpSprite.setScaleCenter(0, 0);
		mExpSprite.setScale(0.3f);
		
		mEnerChangeAnimation = new Rectangle(135, 30, 100, 20);
		mEnerChangeAnimation.setAlpha(0);
		mEnerSprite = new Sprite(0, 0, Globals.topBar.get(topBar.EN2_ID));
		mEnerSprite.setScaleCenter(0, 0);
		
		// With no explicit limit, the starting string's length sets each text's capacity: six
		// characters for gold, so "+12345" or "-12345" fits, and five for experience and energy.
		mGoldText = new ChangeableText(40, 0, Globals.DefaultFont, "123456");
		mExpText = new ChangeableText(40, 0, Globals.DefaultFont, "45678");
		mEnerText = new ChangeableText(40, 0, Globals.DefaultFont, "78901");
		
		mGoldChangeAnimation.attachChild(mGoldSprite);
		mGoldChangeAnimation.attachChild(mGoldText);
		mGoldChangeAnimation.setVisible(false);
		
		mExpChangeAnimation.attachChild(mExpSprite);
		mExpChangeAnimation.attachChild(mExpText);
		mExpChangeAnimation.setVisible(false);
		
		mEnerChangeAnimation.attachChild(mEnerSprite);
		mEnerChangeAnimation.attachChild(mEnerText);
		mEnerChangeAnimation.setVisible(false);
		
		levelBar.attachChild(levelBarFill);
		levelBar.attachChild(exp);
		levelBar.attachChild(heart);
		energyBar.attachChild(energyBarFill);
		energyBar.attachChild(energy);
		energyBar.attachChild(ener);
		topBar_bg.attachChild(lv);
		topBar_bg.attachChild(lv_num);
		topBar_bg.attachChild(levelBar);
		topBar_bg.attachChild(energyBar);
		topBar_bg.attachChild(coin);
		topBar_bg.attachChild(addcoin);
		topBar_bg.attachChild(gold);
		
		exp.setPosition(energyBar.getWidth() / 2 - exp.getWidth() / 2 + 5 , exp.getY());
		
		// The pop-ups are attached after topBar_bg, so they are drawn above the bar.
		this.attachChild(topBar_bg);
		
		this.attachChild(mGoldChangeAnimation);
		this.attachChild(mExpChangeAnimation);
		this.attachChild(mEnerChangeAnimation);
	}

	/**
	 * Negative amounts show with their own minus sign and slide down from y 10 to 30; zero or
	 * positive amounts get a "+" and slide up from 30 to 10, so pGold 0 shows "+0".
	 */
	public void showGoldChangeAnimation(int pGold) {
		// A pop-up still running is cut short, so its fade's listener cannot hide this one.
		mGoldChangeAnimation.clearEntityModifiers();
		mGoldText.clearEntityModifiers();
		mGoldSprite.clearEntityModifiers();
		if (pGold < 0) {
			mGoldText.setText(Integer.toString(pGold));
			mGoldChangeAnimation.registerEntityModifier(new MoveModifier(2, 200, 200, 10, 30));
		} else {
			mGoldText.setText("+" + Integer.toString(pGold));
			mGoldChangeAnimation.registerEntityModifier(new MoveModifier(2, 200, 200, 30, 10));
		}
				
		mGoldChangeAnimation.setVisible(true);
		// The alphas are zeroed here; each AlphaModifier below raises its target to 1 on its first
		// update and fades it to 0 over the same 2 seconds as the move.
		mGoldText.setAlpha(0);
		mGoldSprite.setAlpha(0);
		
		mGoldText.registerEntityModifier(new AlphaModifier(2, 1, 0));
		mGoldSprite.registerEntityModifier(new AlphaModifier(2, 1, 0, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			
			// Only the icon's fade has a listener; when it ends, it hides the whole pop-up and
			// moves the rectangle to a fixed rest position.
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mGoldChangeAnimation.setVisible(false);
				mGoldChangeAnimation.setPosition(220, 30);
			}
		}));
	}
	
	/**
	 * Shows any amount with a "+" prefix and always slides up from y 30 to 10 at x 50.
	 */
	public void showExpChangeAnimation(int pExp) {
		mExpText.setText("+" + Integer.toString(pExp));
		mExpChangeAnimation.registerEntityModifier(new MoveModifier(2, 50, 50, 30, 10));
		mExpChangeAnimation.setVisible(true);
		mExpText.setAlpha(0);
		mExpSprite.setAlpha(0);
		
		mExpText.registerEntityModifier(new AlphaModifier(2, 1, 0));
		mExpSprite.registerEntityModifier(new AlphaModifier(2, 1, 0, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mExpChangeAnimation.setVisible(false);
				mExpChangeAnimation.setPosition(50, 30);
			}
		}));
	}
	
	/**
	 * Follows the gold pop-up's sign rule at x 135: negative slides down from y 10 to 30,
	 * otherwise it slides up with a "+".
	 */
	public void showEnerChangeAnimation(int pEner) {
		if (pEner < 0) {
			mEnerText.setText(Integer.toString(pEner));
			mEnerChangeAnimation.registerEntityModifier(new MoveModifier(2, 135, 135, 10, 30));
		} else {
			mEnerText.setText("+" + Integer.toString(pEner));
			mEnerChangeAnimation.registerEntityModifier(new MoveModifier(2, 135, 135, 30, 10));
		}
		
		mEnerChangeAnimation.setVisible(true);
		mEnerText.setAlpha(0);
		mEnerSprite.setAlpha(0);
		
		mEnerText.registerEntityModifier(new AlphaModifier(2, 1, 0));
		mEnerSprite.registerEntityModifier(new AlphaModifier(2, 1, 0, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				mEnerChangeAnimation.setVisible(false);
				mEnerChangeAnimation.setPosition(135, 30);
			}
		}));
	}
}
