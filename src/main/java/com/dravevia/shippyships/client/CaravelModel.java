/*
 * Builds, looks up and poses a multi-part model for a ship entity on the client. createBodyLayer
 * builds a named tree of nodes under one root, "all". The constructor walks that tree by the same
 * names and keeps a field per node. setupAnim then poses those fields and shows or hides them from
 * each frame's CaravelRenderState. Each node in the built layer is the same 2x2x2 cube, textured
 * from one of two offsets in a 512 by 208 texture, and only the root has a nonzero pose. The node
 * names are the contract tying these three methods together.
 */
package com.dravevia.shippyships.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.util.Mth;

/**
 * Holds one field for each node built in createBodyLayer, so setupAnim can set rotations and
 * visibility directly instead of looking parts up by name on every frame.
 */
public class CaravelModel extends EntityModel<EntityRenderState> {
	/**
	 * Root of the tree. setupAnim writes the state's pitch and roll into its x and z rotation, and
	 * every other node hangs below it, so the whole model turns with it.
	 */
	private final ModelPart all;
	/**
	 * Parent of ponte and ponte2 to ponte8. Hiding it when step is below 3 also hides all of them,
	 * because a hidden ModelPart skips its children when rendered.
	 */
	private final ModelPart scafo;
	/**
	 * ponte, its child rialzo, and ponte2 to ponte8 get no pose or visibility change in setupAnim.
	 * They show or hide only through scafo.
	 */
	private final ModelPart ponte;
	private final ModelPart rialzo;
	private final ModelPart ponte2;
	private final ModelPart ponte6;
	private final ModelPart ponte3;
	private final ModelPart ponte5;
	private final ModelPart ponte4;
	private final ModelPart ponte7;
	private final ModelPart ponte8;
	/**
	 * bordo, bordo2 and chiglia are switched together: visible once step reaches 2.
	 */
	private final ModelPart bordo;
	private final ModelPart bordo2;
	/**
	 * Switched together with timone and the three asse parts: visible from step 4.
	 */
	private final ModelPart albero;
	private final ModelPart chiglia;
	/**
	 * vela_anteriore, vela_media and vela_posteriore never get their own visibility set. setupAnim
	 * toggles their asse and fasi children separately, so each root's own cube stays drawn.
	 */
	private final ModelPart vela_anteriore;
	/**
	 * Shown from step 4, independently of its sibling fasi_anteriori, which needs step 5.
	 */
	private final ModelPart asse_anteriore;
	/**
	 * Group whose children setupAnim tilts from openSail. The group itself is drawn only at step 5
	 * or more while sinkedStatus is false.
	 */
	private final ModelPart fasi_anteriori;
	/**
	 * Last row of the group. Its tilt floor is PI/40 rather than the PI/60 used by fase3 to
	 * fase39.
	 */
	private final ModelPart fase40;
	/**
	 * Copies fase40's tilt on every frame and is drawn only while the opening fraction is below
	 * 0.5.
	 */
	private final ModelPart fase40bis;
	/**
	 * Fixed at -PI/120 about x whatever openSail is. It is the only row here that does not scale.
	 */
	private final ModelPart fase1_5;
	private final ModelPart fase3;
	private final ModelPart fase4_5;
	private final ModelPart fase6;
	private final ModelPart fase7_5;
	private final ModelPart fase9;
	private final ModelPart fase10_5;
	private final ModelPart fase12;
	private final ModelPart fase13_5;
	private final ModelPart fase15;
	private final ModelPart fase16_5;
	private final ModelPart fase18;
	private final ModelPart fase19_5;
	private final ModelPart fase21;
	private final ModelPart fase22_5;
	private final ModelPart fase24;
	private final ModelPart fase25_5;
	private final ModelPart fase27;
	private final ModelPart fase28_5;
	private final ModelPart fase30;
	private final ModelPart fase31_5;
	private final ModelPart fase33;
	private final ModelPart fase34_5;
	private final ModelPart fase36;
	private final ModelPart fase37_5;
	private final ModelPart fase39;
	/**
	 * Same role as vela_anteriore, with children fetched through it in the constructor.
	 */
	private final ModelPart vela_media;
	private final ModelPart asse_medio;
	/**
	 * Tilted by exactly the same formulas and opening fraction as fasi_anteriori, so the two
	 * groups always match for a given openSail.
	 */
	private final ModelPart fasi_medie;
	private final ModelPart mfase1_5;
	private final ModelPart mfase3;
	private final ModelPart mfase4_5;
	private final ModelPart mfase6;
	private final ModelPart mfase7_5;
	private final ModelPart mfase9;
	private final ModelPart mfase10_5;
	private final ModelPart mfase12;
	private final ModelPart mfase13_5;
	private final ModelPart mfase15;
	private final ModelPart mfase16_5;
	private final ModelPart mfase18;
	private final ModelPart mfase19_5;
	private final ModelPart mfase21;
	private final ModelPart mfase22_5;
	private final ModelPart mfase24;
	private final ModelPart mfase25_5;
	private final ModelPart mfase27;
	private final ModelPart mfase28_5;
	private final ModelPart mfase30;
	private final ModelPart mfase31_5;
	private final ModelPart mfase33;
	private final ModelPart mfase34_5;
	private final ModelPart mfase36;
	private final ModelPart mfase37_5;
	private final ModelPart mfase39;
	/**
	 * mfase40 and mfase40bis follow the same rules as fase40 and fase40bis.
	 */
	private final ModelPart mfase40;
	private final ModelPart mfase40bis;
	/**
	 * Same role as vela_anteriore, for the third group of asse and fasi children.
	 */
	private final ModelPart vela_posteriore;
	private final ModelPart asse_posteriore;
	private final ModelPart fasi_posteriori;
	private final ModelPart pfase40;
	private final ModelPart pfase40bis;
	private final ModelPart pfase1_5;
	private final ModelPart pfase3;
	private final ModelPart pfase4_5;
	private final ModelPart pfase6;
	private final ModelPart pfase7_5;
	private final ModelPart pfase9;
	private final ModelPart pfase10_5;
	private final ModelPart pfase12;
	private final ModelPart pfase13_5;
	private final ModelPart pfase15;
	private final ModelPart pfase16_5;
	private final ModelPart pfase18;
	private final ModelPart pfase19_5;
	private final ModelPart pfase21;
	private final ModelPart pfase22_5;
	private final ModelPart pfase24;
	private final ModelPart pfase25_5;
	private final ModelPart pfase27;
	private final ModelPart pfase28_5;
	private final ModelPart pfase30;
	private final ModelPart pfase31_5;
	private final ModelPart pfase33;
	private final ModelPart pfase34_5;
	private final ModelPart pfase36;
	private final ModelPart pfase37_5;
	private final ModelPart pfase39;
	/**
	 * Its y rotation follows rudderAngle, converted from degrees to radians. It is visible from
	 * step 4.
	 */
	private final ModelPart timone;
	/**
	 * Parent of the three segment groups raccordo, mraccordo and araccordo. Hiding it overrides
	 * the per-segment flags set on their children.
	 */
	private final ModelPart cime;
	/**
	 * raccordo holds 26 segments, r0 to r25. Each one is hidden once the opening fraction reaches
	 * its own threshold.
	 */
	private final ModelPart raccordo;
	private final ModelPart r0;
	private final ModelPart r1;
	private final ModelPart r2;
	private final ModelPart r3;
	private final ModelPart r4;
	private final ModelPart r5;
	private final ModelPart r6;
	private final ModelPart r7;
	private final ModelPart r8;
	private final ModelPart r9;
	private final ModelPart r10;
	private final ModelPart r11;
	private final ModelPart r12;
	private final ModelPart r13;
	private final ModelPart r14;
	private final ModelPart r15;
	private final ModelPart r16;
	private final ModelPart r17;
	private final ModelPart r18;
	private final ModelPart r19;
	private final ModelPart r20;
	private final ModelPart r21;
	private final ModelPart r22;
	private final ModelPart r23;
	private final ModelPart r24;
	private final ModelPart r25;
	/**
	 * mraccordo holds 21 segments, mr0 to mr20, with thresholds spaced evenly between 0.15 and
	 * 0.975.
	 */
	private final ModelPart mraccordo;
	private final ModelPart mr0;
	private final ModelPart mr1;
	private final ModelPart mr2;
	private final ModelPart mr3;
	private final ModelPart mr4;
	private final ModelPart mr5;
	private final ModelPart mr6;
	private final ModelPart mr7;
	private final ModelPart mr8;
	private final ModelPart mr9;
	private final ModelPart mr10;
	private final ModelPart mr11;
	private final ModelPart mr12;
	private final ModelPart mr13;
	private final ModelPart mr14;
	private final ModelPart mr15;
	private final ModelPart mr16;
	private final ModelPart mr17;
	private final ModelPart mr18;
	private final ModelPart mr19;
	private final ModelPart mr20;
	/**
	 * araccordo holds 19 segments, ar0 to ar18, spread over the same 0.15 to 0.975 range in wider
	 * steps.
	 */
	private final ModelPart araccordo;
	private final ModelPart ar0;
	private final ModelPart ar1;
	private final ModelPart ar2;
	private final ModelPart ar3;
	private final ModelPart ar4;
	private final ModelPart ar5;
	private final ModelPart ar6;
	private final ModelPart ar7;
	private final ModelPart ar8;
	private final ModelPart ar9;
	private final ModelPart ar10;
	private final ModelPart ar11;
	private final ModelPart ar12;
	private final ModelPart ar13;
	private final ModelPart ar14;
	private final ModelPart ar15;
	private final ModelPart ar16;
	private final ModelPart ar17;
	private final ModelPart ar18;
	/**
	 * Only this parent is toggled, never supporto1 to supporto6 themselves. It is drawn below step
	 * 5 and afterwards only while underConstruction is true.
	 */
	private final ModelPart supporti;
	private final ModelPart supporto1;
	private final ModelPart supporto4;
	private final ModelPart supporto5;
	private final ModelPart supporto6;
	private final ModelPart supporto2;
	private final ModelPart supporto3;

	/**
	 * Resolves each node by walking the same parent-child path that createBodyLayer built, so root
	 * must come from that layer. ModelPart.getChild throws when a name is missing, so a name
	 * changed in only one of the two places fails here, at model creation, not later during
	 * rendering. super(root) hands the root to the base model, which renders from it.
	 */
	public CaravelModel(ModelPart root) {
		super(root);
		// "all" is the only child taken straight from root. Every later lookup starts from a part
		// already fetched, so these lines must keep each parent before its children.
		this.all = root.getChild("all");
		this.scafo = this.all.getChild("scafo");
		this.ponte = this.scafo.getChild("ponte");
		// rialzo sits under ponte, not under scafo, so it is fetched from the ponte field.
		this.rialzo = this.ponte.getChild("rialzo");
		this.ponte2 = this.scafo.getChild("ponte2");
		this.ponte6 = this.scafo.getChild("ponte6");
		this.ponte3 = this.scafo.getChild("ponte3");
		this.ponte5 = this.scafo.getChild("ponte5");
		this.ponte4 = this.scafo.getChild("ponte4");
		this.ponte7 = this.scafo.getChild("ponte7");
		this.ponte8 = this.scafo.getChild("ponte8");
		this.bordo = this.all.getChild("bordo");
		this.bordo2 = this.all.getChild("bordo2");
		this.albero = this.all.getChild("albero");
		this.chiglia = this.all.getChild("chiglia");
		this.vela_anteriore = this.all.getChild("vela_anteriore");
		// asse_anteriore and fasi_anteriori are direct children of vela_anteriore. The fase rows
		// sit one level further down, under fasi_anteriori.
		this.asse_anteriore = this.vela_anteriore.getChild("asse_anteriore");
		this.fasi_anteriori = this.vela_anteriore.getChild("fasi_anteriori");
		this.fase40 = this.fasi_anteriori.getChild("fase40");
		this.fase40bis = this.fasi_anteriori.getChild("fase40bis");
		this.fase1_5 = this.fasi_anteriori.getChild("fase1_5");
		this.fase3 = this.fasi_anteriori.getChild("fase3");
		this.fase4_5 = this.fasi_anteriori.getChild("fase4_5");
		this.fase6 = this.fasi_anteriori.getChild("fase6");
		this.fase7_5 = this.fasi_anteriori.getChild("fase7_5");
		this.fase9 = this.fasi_anteriori.getChild("fase9");
		this.fase10_5 = this.fasi_anteriori.getChild("fase10_5");
		this.fase12 = this.fasi_anteriori.getChild("fase12");
		this.fase13_5 = this.fasi_anteriori.getChild("fase13_5");
		this.fase15 = this.fasi_anteriori.getChild("fase15");
		this.fase16_5 = this.fasi_anteriori.getChild("fase16_5");
		this.fase18 = this.fasi_anteriori.getChild("fase18");
		this.fase19_5 = this.fasi_anteriori.getChild("fase19_5");
		this.fase21 = this.fasi_anteriori.getChild("fase21");
		this.fase22_5 = this.fasi_anteriori.getChild("fase22_5");
		this.fase24 = this.fasi_anteriori.getChild("fase24");
		this.fase25_5 = this.fasi_anteriori.getChild("fase25_5");
		this.fase27 = this.fasi_anteriori.getChild("fase27");
		this.fase28_5 = this.fasi_anteriori.getChild("fase28_5");
		this.fase30 = this.fasi_anteriori.getChild("fase30");
		this.fase31_5 = this.fasi_anteriori.getChild("fase31_5");
		this.fase33 = this.fasi_anteriori.getChild("fase33");
		this.fase34_5 = this.fasi_anteriori.getChild("fase34_5");
		this.fase36 = this.fasi_anteriori.getChild("fase36");
		this.fase37_5 = this.fasi_anteriori.getChild("fase37_5");
		this.fase39 = this.fasi_anteriori.getChild("fase39");
		this.vela_media = this.all.getChild("vela_media");
		// The middle group repeats the same three-level shape: vela_media, then asse_medio and
		// fasi_medie, then the mfase rows.
		this.asse_medio = this.vela_media.getChild("asse_medio");
		this.fasi_medie = this.vela_media.getChild("fasi_medie");
		this.mfase1_5 = this.fasi_medie.getChild("mfase1_5");
		this.mfase3 = this.fasi_medie.getChild("mfase3");
		this.mfase4_5 = this.fasi_medie.getChild("mfase4_5");
		this.mfase6 = this.fasi_medie.getChild("mfase6");
		this.mfase7_5 = this.fasi_medie.getChild("mfase7_5");
		this.mfase9 = this.fasi_medie.getChild("mfase9");
		this.mfase10_5 = this.fasi_medie.getChild("mfase10_5");
		this.mfase12 = this.fasi_medie.getChild("mfase12");
		this.mfase13_5 = this.fasi_medie.getChild("mfase13_5");
		this.mfase15 = this.fasi_medie.getChild("mfase15");
		this.mfase16_5 = this.fasi_medie.getChild("mfase16_5");
		this.mfase18 = this.fasi_medie.getChild("mfase18");
		this.mfase19_5 = this.fasi_medie.getChild("mfase19_5");
		this.mfase21 = this.fasi_medie.getChild("mfase21");
		this.mfase22_5 = this.fasi_medie.getChild("mfase22_5");
		this.mfase24 = this.fasi_medie.getChild("mfase24");
		this.mfase25_5 = this.fasi_medie.getChild("mfase25_5");
		this.mfase27 = this.fasi_medie.getChild("mfase27");
		this.mfase28_5 = this.fasi_medie.getChild("mfase28_5");
		this.mfase30 = this.fasi_medie.getChild("mfase30");
		this.mfase31_5 = this.fasi_medie.getChild("mfase31_5");
		this.mfase33 = this.fasi_medie.getChild("mfase33");
		this.mfase34_5 = this.fasi_medie.getChild("mfase34_5");
		this.mfase36 = this.fasi_medie.getChild("mfase36");
		this.mfase37_5 = this.fasi_medie.getChild("mfase37_5");
		this.mfase39 = this.fasi_medie.getChild("mfase39");
		this.mfase40 = this.fasi_medie.getChild("mfase40");
		this.mfase40bis = this.fasi_medie.getChild("mfase40bis");
		this.vela_posteriore = this.all.getChild("vela_posteriore");
		// The rear group has the same shape again, with its rows prefixed by p.
		this.asse_posteriore = this.vela_posteriore.getChild("asse_posteriore");
		this.fasi_posteriori = this.vela_posteriore.getChild("fasi_posteriori");
		this.pfase40 = this.fasi_posteriori.getChild("pfase40");
		this.pfase40bis = this.fasi_posteriori.getChild("pfase40bis");
		this.pfase1_5 = this.fasi_posteriori.getChild("pfase1_5");
		this.pfase3 = this.fasi_posteriori.getChild("pfase3");
		this.pfase4_5 = this.fasi_posteriori.getChild("pfase4_5");
		this.pfase6 = this.fasi_posteriori.getChild("pfase6");
		this.pfase7_5 = this.fasi_posteriori.getChild("pfase7_5");
		this.pfase9 = this.fasi_posteriori.getChild("pfase9");
		this.pfase10_5 = this.fasi_posteriori.getChild("pfase10_5");
		this.pfase12 = this.fasi_posteriori.getChild("pfase12");
		this.pfase13_5 = this.fasi_posteriori.getChild("pfase13_5");
		this.pfase15 = this.fasi_posteriori.getChild("pfase15");
		this.pfase16_5 = this.fasi_posteriori.getChild("pfase16_5");
		this.pfase18 = this.fasi_posteriori.getChild("pfase18");
		this.pfase19_5 = this.fasi_posteriori.getChild("pfase19_5");
		this.pfase21 = this.fasi_posteriori.getChild("pfase21");
		this.pfase22_5 = this.fasi_posteriori.getChild("pfase22_5");
		this.pfase24 = this.fasi_posteriori.getChild("pfase24");
		this.pfase25_5 = this.fasi_posteriori.getChild("pfase25_5");
		this.pfase27 = this.fasi_posteriori.getChild("pfase27");
		this.pfase28_5 = this.fasi_posteriori.getChild("pfase28_5");
		this.pfase30 = this.fasi_posteriori.getChild("pfase30");
		this.pfase31_5 = this.fasi_posteriori.getChild("pfase31_5");
		this.pfase33 = this.fasi_posteriori.getChild("pfase33");
		this.pfase34_5 = this.fasi_posteriori.getChild("pfase34_5");
		this.pfase36 = this.fasi_posteriori.getChild("pfase36");
		this.pfase37_5 = this.fasi_posteriori.getChild("pfase37_5");
		this.pfase39 = this.fasi_posteriori.getChild("pfase39");
		this.timone = this.all.getChild("timone");
		this.cime = this.all.getChild("cime");
		// The three segment groups hang under cime, so their parts are fetched through it rather
		// than through all.
		this.raccordo = this.cime.getChild("raccordo");
		this.r0 = this.raccordo.getChild("r0");
		this.r1 = this.raccordo.getChild("r1");
		this.r2 = this.raccordo.getChild("r2");
		this.r3 = this.raccordo.getChild("r3");
		this.r4 = this.raccordo.getChild("r4");
		this.r5 = this.raccordo.getChild("r5");
		this.r6 = this.raccordo.getChild("r6");
		this.r7 = this.raccordo.getChild("r7");
		this.r8 = this.raccordo.getChild("r8");
		this.r9 = this.raccordo.getChild("r9");
		this.r10 = this.raccordo.getChild("r10");
		this.r11 = this.raccordo.getChild("r11");
		this.r12 = this.raccordo.getChild("r12");
		this.r13 = this.raccordo.getChild("r13");
		this.r14 = this.raccordo.getChild("r14");
		this.r15 = this.raccordo.getChild("r15");
		this.r16 = this.raccordo.getChild("r16");
		this.r17 = this.raccordo.getChild("r17");
		this.r18 = this.raccordo.getChild("r18");
		this.r19 = this.raccordo.getChild("r19");
		this.r20 = this.raccordo.getChild("r20");
		this.r21 = this.raccordo.getChild("r21");
		this.r22 = this.raccordo.getChild("r22");
		this.r23 = this.raccordo.getChild("r23");
		this.r24 = this.raccordo.getChild("r24");
		this.r25 = this.raccordo.getChild("r25");
		this.mraccordo = this.cime.getChild("mraccordo");
		this.mr0 = this.mraccordo.getChild("mr0");
		this.mr1 = this.mraccordo.getChild("mr1");
		this.mr2 = this.mraccordo.getChild("mr2");
		this.mr3 = this.mraccordo.getChild("mr3");
		this.mr4 = this.mraccordo.getChild("mr4");
		this.mr5 = this.mraccordo.getChild("mr5");
		this.mr6 = this.mraccordo.getChild("mr6");
		this.mr7 = this.mraccordo.getChild("mr7");
		this.mr8 = this.mraccordo.getChild("mr8");
		this.mr9 = this.mraccordo.getChild("mr9");
		this.mr10 = this.mraccordo.getChild("mr10");
		this.mr11 = this.mraccordo.getChild("mr11");
		this.mr12 = this.mraccordo.getChild("mr12");
		this.mr13 = this.mraccordo.getChild("mr13");
		this.mr14 = this.mraccordo.getChild("mr14");
		this.mr15 = this.mraccordo.getChild("mr15");
		this.mr16 = this.mraccordo.getChild("mr16");
		this.mr17 = this.mraccordo.getChild("mr17");
		this.mr18 = this.mraccordo.getChild("mr18");
		this.mr19 = this.mraccordo.getChild("mr19");
		this.mr20 = this.mraccordo.getChild("mr20");
		this.araccordo = this.cime.getChild("araccordo");
		this.ar0 = this.araccordo.getChild("ar0");
		this.ar1 = this.araccordo.getChild("ar1");
		this.ar2 = this.araccordo.getChild("ar2");
		this.ar3 = this.araccordo.getChild("ar3");
		this.ar4 = this.araccordo.getChild("ar4");
		this.ar5 = this.araccordo.getChild("ar5");
		this.ar6 = this.araccordo.getChild("ar6");
		this.ar7 = this.araccordo.getChild("ar7");
		this.ar8 = this.araccordo.getChild("ar8");
		this.ar9 = this.araccordo.getChild("ar9");
		this.ar10 = this.araccordo.getChild("ar10");
		this.ar11 = this.araccordo.getChild("ar11");
		this.ar12 = this.araccordo.getChild("ar12");
		this.ar13 = this.araccordo.getChild("ar13");
		this.ar14 = this.araccordo.getChild("ar14");
		this.ar15 = this.araccordo.getChild("ar15");
		this.ar16 = this.araccordo.getChild("ar16");
		this.ar17 = this.araccordo.getChild("ar17");
		this.ar18 = this.araccordo.getChild("ar18");
		this.supporti = this.all.getChild("supporti");
		// The six supporto children are looked up only so the field set is complete. setupAnim
		// switches just their parent.
		this.supporto1 = this.supporti.getChild("supporto1");
		this.supporto4 = this.supporti.getChild("supporto4");
		this.supporto5 = this.supporti.getChild("supporto5");
		this.supporto6 = this.supporti.getChild("supporto6");
		this.supporto2 = this.supporti.getChild("supporto2");
		this.supporto3 = this.supporti.getChild("supporto3");
	}

	/**
	 * Builds the node tree that the constructor reads back by name. Each node gets one cube from
	 * part() or sail() and a zero pose, so every child sits on its parent's pivot and, through the
	 * chain, on the root's. addOrReplaceChild returns the child's definition, which is kept in a
	 * local only where further nodes hang under it. Reusing a name under the same parent would
	 * replace the earlier node.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition partDefinition = meshDefinition.getRoot();
		// The root is offset 22 units on y. Every other node keeps PartPose.ZERO, so all of them
		// share this pivot, and the pitch, roll and fase tilts set later all rotate about it.
		PartDefinition all = partDefinition.addOrReplaceChild("all", part(), PartPose.offset(0.0F, 22.0F, 0.0F));
		// scafo carries the ponte nodes. Its visibility alone decides whether they render.
		PartDefinition scafo = all.addOrReplaceChild("scafo", part(), PartPose.ZERO);
		PartDefinition ponte = scafo.addOrReplaceChild("ponte", part(), PartPose.ZERO);
		// rialzo is the only node added two levels below scafo.
		ponte.addOrReplaceChild("rialzo", part(), PartPose.ZERO);
		scafo.addOrReplaceChild("ponte2", part(), PartPose.ZERO);
		scafo.addOrReplaceChild("ponte6", part(), PartPose.ZERO);
		scafo.addOrReplaceChild("ponte3", part(), PartPose.ZERO);
		scafo.addOrReplaceChild("ponte5", part(), PartPose.ZERO);
		scafo.addOrReplaceChild("ponte4", part(), PartPose.ZERO);
		scafo.addOrReplaceChild("ponte7", part(), PartPose.ZERO);
		scafo.addOrReplaceChild("ponte8", part(), PartPose.ZERO);
		all.addOrReplaceChild("bordo", part(), PartPose.ZERO);
		all.addOrReplaceChild("bordo2", part(), PartPose.ZERO);
		all.addOrReplaceChild("albero", part(), PartPose.ZERO);
		all.addOrReplaceChild("chiglia", part(), PartPose.ZERO);
		// The vela roots and their fasi groups use sail(), with texture offset 337,81. Their asse
		// children use part(), with offset 0,0.
		PartDefinition vela_anteriore = all.addOrReplaceChild("vela_anteriore", sail(), PartPose.ZERO);
		vela_anteriore.addOrReplaceChild("asse_anteriore", part(), PartPose.ZERO);
		PartDefinition fasi_anteriori = vela_anteriore.addOrReplaceChild("fasi_anteriori", sail(), PartPose.ZERO);
		// fase40 and fase40bis are added first in this group. The constructor fetches children by
		// name, so their place in this list does not change which field receives which part.
		fasi_anteriori.addOrReplaceChild("fase40", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase40bis", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase1_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase3", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase4_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase6", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase7_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase9", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase10_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase12", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase13_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase15", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase16_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase18", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase19_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase21", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase22_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase24", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase25_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase27", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase28_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase30", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase31_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase33", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase34_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase36", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase37_5", sail(), PartPose.ZERO);
		fasi_anteriori.addOrReplaceChild("fase39", sail(), PartPose.ZERO);
		PartDefinition vela_media = all.addOrReplaceChild("vela_media", sail(), PartPose.ZERO);
		// asse_medio uses part() like the other asse nodes, while everything under fasi_medie uses
		// sail().
		vela_media.addOrReplaceChild("asse_medio", part(), PartPose.ZERO);
		PartDefinition fasi_medie = vela_media.addOrReplaceChild("fasi_medie", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase1_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase3", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase4_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase6", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase7_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase9", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase10_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase12", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase13_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase15", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase16_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase18", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase19_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase21", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase22_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase24", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase25_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase27", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase28_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase30", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase31_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase33", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase34_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase36", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase37_5", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase39", sail(), PartPose.ZERO);
		// In the middle group the two 40 rows come last instead of first. Lookup is by name, so
		// this order does not matter to the constructor.
		fasi_medie.addOrReplaceChild("mfase40", sail(), PartPose.ZERO);
		fasi_medie.addOrReplaceChild("mfase40bis", sail(), PartPose.ZERO);
		PartDefinition vela_posteriore = all.addOrReplaceChild("vela_posteriore", sail(), PartPose.ZERO);
		vela_posteriore.addOrReplaceChild("asse_posteriore", part(), PartPose.ZERO);
		PartDefinition fasi_posteriori = vela_posteriore.addOrReplaceChild("fasi_posteriori", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase40", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase40bis", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase1_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase3", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase4_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase6", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase7_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase9", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase10_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase12", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase13_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase15", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase16_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase18", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase19_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase21", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase22_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase24", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase25_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase27", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase28_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase30", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase31_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase33", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase34_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase36", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase37_5", sail(), PartPose.ZERO);
		fasi_posteriori.addOrReplaceChild("pfase39", sail(), PartPose.ZERO);
		// timone hangs straight from all, so its rudder rotation adds to the root's pitch and
		// roll.
		all.addOrReplaceChild("timone", part(), PartPose.ZERO);
		// cime uses part() and carries the three segment groups, with 26, 21 and 19 nodes.
		PartDefinition cime = all.addOrReplaceChild("cime", part(), PartPose.ZERO);
		PartDefinition raccordo = cime.addOrReplaceChild("raccordo", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r0", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r1", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r2", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r3", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r4", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r5", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r6", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r7", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r8", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r9", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r10", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r11", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r12", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r13", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r14", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r15", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r16", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r17", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r18", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r19", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r20", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r21", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r22", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r23", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r24", part(), PartPose.ZERO);
		raccordo.addOrReplaceChild("r25", part(), PartPose.ZERO);
		PartDefinition mraccordo = cime.addOrReplaceChild("mraccordo", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr0", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr1", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr2", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr3", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr4", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr5", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr6", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr7", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr8", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr9", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr10", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr11", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr12", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr13", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr14", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr15", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr16", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr17", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr18", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr19", part(), PartPose.ZERO);
		mraccordo.addOrReplaceChild("mr20", part(), PartPose.ZERO);
		PartDefinition araccordo = cime.addOrReplaceChild("araccordo", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar0", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar1", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar2", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar3", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar4", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar5", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar6", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar7", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar8", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar9", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar10", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar11", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar12", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar13", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar14", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar15", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar16", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar17", part(), PartPose.ZERO);
		araccordo.addOrReplaceChild("ar18", part(), PartPose.ZERO);
		// supporti gets six children, added in the order 1, 4, 5, 6, 2, 3.
		PartDefinition supporti = all.addOrReplaceChild("supporti", part(), PartPose.ZERO);
		supporti.addOrReplaceChild("supporto1", part(), PartPose.ZERO);
		supporti.addOrReplaceChild("supporto4", part(), PartPose.ZERO);
		supporti.addOrReplaceChild("supporto5", part(), PartPose.ZERO);
		supporti.addOrReplaceChild("supporto6", part(), PartPose.ZERO);
		supporti.addOrReplaceChild("supporto2", part(), PartPose.ZERO);
		supporti.addOrReplaceChild("supporto3", part(), PartPose.ZERO);
		// Pairs the tree with a 512 by 208 texture. The UV offsets in part() and sail() are read
		// against this size.
		return LayerDefinition.create(meshDefinition, 512, 208);
	}

	/**
	 * Cube for non-sail nodes: a box from -1 to 1 on each axis around the node's pivot, with UVs
	 * starting at 0,0. A new builder is made on every call, so no two nodes share a cube list.
	 */
	private static CubeListBuilder part() {
		return CubeListBuilder.create().texOffs(0, 0).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F);
	}

	/**
	 * Same box as part(), but its UVs start at 337,81. With box UVs, a 2x2x2 cube takes an 8 by 4
	 * texel area from there, which fits inside the 512 by 208 texture.
	 */
	private static CubeListBuilder sail() {
		return CubeListBuilder.create().texOffs(337, 81).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F);
	}

	/**
	 * Called per frame with the render state. It does nothing unless the state is a
	 * CaravelRenderState, in which case the parts keep whatever pose and visibility the last call
	 * set. The first block sets rotations. The second reads the same opening fraction and the
	 * build step to set visibility. Every rotation and flag written here is assigned on every
	 * call, in both branches of each if, so the result depends only on the current state.
	 */
	@Override
	public void setupAnim(EntityRenderState state) {
		if (state instanceof CaravelRenderState shipState) {
			// pitch and roll are written as given, treated as radians, while the rudder angle
			// below is converted from degrees.
			all.xRot = shipState.pitch;
			all.zRot = shipState.roll;
			// Example: rudderAngle 30 gives 30 * PI/180, about 0.524 radians about y.
			timone.yRot = shipState.rudderAngle * Mth.DEG_TO_RAD;

			// Opening fraction: openSail is read as a percentage, so 100 gives 1.0 and 50 gives
			// 0.5. Math.abs makes -50 act like 50. Nothing caps the value, so 150 gives 1.5 and
			// scales every scaled tilt below by that much.
			float fases = Math.abs(shipState.openSail/100f);
			// ftorad is the fraction times radians per degree. A factor k in ftorad*-k therefore
			// means k degrees of tilt at full opening, and k * fases degrees otherwise.
			float ftorad = fases*Mth.DEG_TO_RAD;
			// -PI/120 is -1.5 degrees, the same at every opening.
			fase1_5.xRot=(float) -Math.PI/120;
			// Both operands are negative, so Math.min keeps the larger tilt. Each row turns by k *
			// fases degrees but never less than 3 degrees, since PI/60 is 3 degrees. Example at
			// fases 0.5: fase3 gives min(-1.5°, -3°) = -3°, and fase9 gives min(-4.5°, -3°) =
			// -4.5°. At fases 0, every row from fase3 to fase39 sits at -3°.
			fase3.xRot=Math.min(ftorad*-3, (float) -Math.PI/60);
			fase4_5.xRot=Math.min(ftorad*-4.5f, (float) -Math.PI/60);
			fase6.xRot=Math.min(ftorad*-6, (float) -Math.PI/60);
			fase7_5.xRot=Math.min(ftorad*-7.5f, (float) -Math.PI/60);
			fase9.xRot=Math.min(ftorad*-9, (float) -Math.PI/60);
			fase10_5.xRot=Math.min(ftorad*-10.5f, (float) -Math.PI/60);
			fase12.xRot=Math.min(ftorad*-12, (float) -Math.PI/60);
			fase13_5.xRot=Math.min(ftorad*-13.5f, (float) -Math.PI/60);
			// The factor grows by 1.5 per row, so rows farther down the list tilt further. At
			// fases 1, fase15 sits at -15° and fase30 at -30°.
			fase15.xRot=Math.min(ftorad*-15, (float) -Math.PI/60);
			fase16_5.xRot=Math.min(ftorad*-16.5f, (float) -Math.PI/60);
			fase18.xRot=Math.min(ftorad*-18, (float) -Math.PI/60);
			fase19_5.xRot=Math.min(ftorad*-19.5f, (float) -Math.PI/60);
			fase21.xRot=Math.min(ftorad*-21, (float) -Math.PI/60);
			fase22_5.xRot=Math.min(ftorad*-22.5f, (float) -Math.PI/60);
			fase24.xRot=Math.min(ftorad*-24, (float) -Math.PI/60);
			fase25_5.xRot=Math.min(ftorad*-25.5f, (float) -Math.PI/60);
			fase27.xRot=Math.min(ftorad*-27, (float) -Math.PI/60);
			fase28_5.xRot=Math.min(ftorad*-28.5f, (float) -Math.PI/60);
			// A row leaves its 3 degree floor only once k * fases exceeds 3. For fase30 that
			// happens above fases 0.1, which is openSail 10.
			fase30.xRot=Math.min(ftorad*-30, (float) -Math.PI/60);
			fase31_5.xRot=Math.min(ftorad*-31.5f, (float) -Math.PI/60);
			fase33.xRot=Math.min(ftorad*-33, (float) -Math.PI/60);
			fase34_5.xRot=Math.min(ftorad*-34.5f, (float) -Math.PI/60);
			fase36.xRot=Math.min(ftorad*-36, (float) -Math.PI/60);
			fase37_5.xRot=Math.min(ftorad*-37.5f, (float) -Math.PI/60);
			fase39.xRot=Math.min(ftorad*-39, (float) -Math.PI/60);
			// The last row has a floor of PI/40 (4.5 degrees) instead: -4.5° at fases 0, -20° at
			// 0.5, -40° at 1.0.
			fase40.xRot=Math.min(ftorad*-40, (float) -Math.PI/40);
			// fase40bis is assigned after fase40 so it copies this frame's value, not the one left
			// from the last frame.
			fase40bis.xRot=fase40.xRot;

			// The middle group uses the same formulas and the same fases, so its rows match the
			// front group row for row.
			mfase1_5.xRot=(float) -Math.PI/120;
			mfase3.xRot=Math.min(ftorad*-3, (float) -Math.PI/60);
			mfase4_5.xRot=Math.min(ftorad*-4.5f, (float) -Math.PI/60);
			mfase6.xRot=Math.min(ftorad*-6, (float) -Math.PI/60);
			mfase7_5.xRot=Math.min(ftorad*-7.5f, (float) -Math.PI/60);
			mfase9.xRot=Math.min(ftorad*-9, (float) -Math.PI/60);
			mfase10_5.xRot=Math.min(ftorad*-10.5f, (float) -Math.PI/60);
			mfase12.xRot=Math.min(ftorad*-12, (float) -Math.PI/60);
			mfase13_5.xRot=Math.min(ftorad*-13.5f, (float) -Math.PI/60);
			mfase15.xRot=Math.min(ftorad*-15, (float) -Math.PI/60);
			mfase16_5.xRot=Math.min(ftorad*-16.5f, (float) -Math.PI/60);
			mfase18.xRot=Math.min(ftorad*-18, (float) -Math.PI/60);
			mfase19_5.xRot=Math.min(ftorad*-19.5f, (float) -Math.PI/60);
			mfase21.xRot=Math.min(ftorad*-21, (float) -Math.PI/60);
			mfase22_5.xRot=Math.min(ftorad*-22.5f, (float) -Math.PI/60);
			mfase24.xRot=Math.min(ftorad*-24, (float) -Math.PI/60);
			mfase25_5.xRot=Math.min(ftorad*-25.5f, (float) -Math.PI/60);
			mfase27.xRot=Math.min(ftorad*-27, (float) -Math.PI/60);
			mfase28_5.xRot=Math.min(ftorad*-28.5f, (float) -Math.PI/60);
			mfase30.xRot=Math.min(ftorad*-30, (float) -Math.PI/60);
			mfase31_5.xRot=Math.min(ftorad*-31.5f, (float) -Math.PI/60);
			mfase33.xRot=Math.min(ftorad*-33, (float) -Math.PI/60);
			mfase34_5.xRot=Math.min(ftorad*-34.5f, (float) -Math.PI/60);
			mfase36.xRot=Math.min(ftorad*-36, (float) -Math.PI/60);
			mfase37_5.xRot=Math.min(ftorad*-37.5f, (float) -Math.PI/60);
			mfase39.xRot=Math.min(ftorad*-39, (float) -Math.PI/60);
			// As with fase40, the floor here is PI/40.
			mfase40.xRot=Math.min(ftorad*-40, (float) -Math.PI/40);
			mfase40bis.xRot=mfase40.xRot;

			// The rear group uses the same formulas once more, driven by the same fases.
			pfase1_5.xRot=(float) -Math.PI/120;
			pfase3.xRot=Math.min(ftorad*-3, (float) -Math.PI/60);
			pfase4_5.xRot=Math.min(ftorad*-4.5f, (float) -Math.PI/60);
			pfase6.xRot=Math.min(ftorad*-6, (float) -Math.PI/60);
			pfase7_5.xRot=Math.min(ftorad*-7.5f, (float) -Math.PI/60);
			pfase9.xRot=Math.min(ftorad*-9, (float) -Math.PI/60);
			pfase10_5.xRot=Math.min(ftorad*-10.5f, (float) -Math.PI/60);
			pfase12.xRot=Math.min(ftorad*-12, (float) -Math.PI/60);
			pfase13_5.xRot=Math.min(ftorad*-13.5f, (float) -Math.PI/60);
			pfase15.xRot=Math.min(ftorad*-15, (float) -Math.PI/60);
			pfase16_5.xRot=Math.min(ftorad*-16.5f, (float) -Math.PI/60);
			pfase18.xRot=Math.min(ftorad*-18, (float) -Math.PI/60);
			pfase19_5.xRot=Math.min(ftorad*-19.5f, (float) -Math.PI/60);
			pfase21.xRot=Math.min(ftorad*-21, (float) -Math.PI/60);
			pfase22_5.xRot=Math.min(ftorad*-22.5f, (float) -Math.PI/60);
			pfase24.xRot=Math.min(ftorad*-24, (float) -Math.PI/60);
			pfase25_5.xRot=Math.min(ftorad*-25.5f, (float) -Math.PI/60);
			pfase27.xRot=Math.min(ftorad*-27, (float) -Math.PI/60);
			pfase28_5.xRot=Math.min(ftorad*-28.5f, (float) -Math.PI/60);
			pfase30.xRot=Math.min(ftorad*-30, (float) -Math.PI/60);
			pfase31_5.xRot=Math.min(ftorad*-31.5f, (float) -Math.PI/60);
			pfase33.xRot=Math.min(ftorad*-33, (float) -Math.PI/60);
			pfase34_5.xRot=Math.min(ftorad*-34.5f, (float) -Math.PI/60);
			pfase36.xRot=Math.min(ftorad*-36, (float) -Math.PI/60);
			pfase37_5.xRot=Math.min(ftorad*-37.5f, (float) -Math.PI/60);
			pfase39.xRot=Math.min(ftorad*-39, (float) -Math.PI/60);
			// As with fase40, the floor here is PI/40, and pfase40bis below copies this value.
			pfase40.xRot=Math.min(ftorad*-40, (float) -Math.PI/40);
			pfase40bis.xRot=pfase40.xRot;
			
			// The bis rows are shown only while the fraction is below 0.5. From there on, only the
			// 40 row of each pair is drawn. Example: openSail 49 gives 0.49, so it is visible.
			// openSail 50 or -50 hides it.
			if (fases >= 0.5f) {
				fase40bis.visible=false;
			} else {
				fase40bis.visible=true;
			}
			// Same 0.5 cutoff for the middle group's bis row.
			if (fases >= 0.5f) {
				mfase40bis.visible=false;
			} else {
				mfase40bis.visible=true;
			}
			// Same 0.5 cutoff for the rear group's bis row.
			if (fases >= 0.5f) {
				pfase40bis.visible=false;
			} else {
				pfase40bis.visible=true;
			}
			// Each r segment is hidden once fases reaches its threshold, and the thresholds rise
			// with the index, so segments vanish from r0 upward as the sail opens. From r3 on,
			// they climb in steps of 0.0375, from 0.1875 to 0.975. Below 0.15 all 26 are shown. At
			// 0.975 or more all are hidden.
			if (fases >= 0.15f) {
				r0.visible=false;
			} else {
				r0.visible=true;
			}
			if (fases >= 0.175f) {
				r1.visible=false;
			} else {
				r1.visible=true;
			}
			// r2 and r3 share the threshold 0.1875, so they vanish together.
			if (fases >= 0.1875) {
				r2.visible=false;
			} else {
				r2.visible=true;
			}
			if (fases >= 0.1875f) {
				r3.visible=false;
			} else {
				r3.visible=true;
			}
			if (fases >= 0.225f) {
				r4.visible=false;
			} else {
				r4.visible=true;
			}
			if (fases >= 0.2625f) {
				r5.visible=false;
			} else {
				r5.visible=true;
			}
			if (fases >= 0.3f) {
				r6.visible=false;
			} else {
				r6.visible=true;
			}
			if (fases >= 0.3375f) {
				r7.visible=false;
			} else {
				r7.visible=true;
			}
			if (fases >= 0.375f) {
				r8.visible=false;
			} else {
				r8.visible=true;
			}
			if (fases >= 0.4125f) {
				r9.visible=false;
			} else {
				r9.visible=true;
			}
			if (fases >= 0.45f) {
				r10.visible=false;
			} else {
				r10.visible=true;
			}
			if (fases >= 0.4875f) {
				r11.visible=false;
			} else {
				r11.visible=true;
			}
			// r12 and r13 share the threshold 0.525, so they vanish together.
			if (fases >= 0.525f) {
				r12.visible=false;
			} else {
				r12.visible=true;
			}
			if (fases >= 0.525f) {
				r13.visible=false;
			} else {
				r13.visible=true;
			}
			if (fases >= 0.5625) {
				r14.visible=false;
			} else {
				r14.visible=true;
			}
			if (fases >= 0.6f) {
				r15.visible=false;
			} else {
				r15.visible=true;
			}
			if (fases >= 0.6375) {
				r16.visible=false;
			} else {
				r16.visible=true;
			}
			// Example at fases 0.5: r0 to r11 are hidden (the highest of their thresholds is
			// 0.4875), and r12 to r25 are still shown.
			if (fases >= 0.675f) {
				r17.visible=false;
			} else {
				r17.visible=true;
			}
			if (fases >= 0.7125) {
				r18.visible=false;
			} else {
				r18.visible=true;
			}
			if (fases >= 0.75f) {
				r19.visible=false;
			} else {
				r19.visible=true;
			}
			if (fases >= 0.7875) {
				r20.visible=false;
			} else {
				r20.visible=true;
			}
			if (fases >= 0.825f) {
				r21.visible=false;
			} else {
				r21.visible=true;
			}
			if (fases >= 0.8625) {
				r22.visible=false;
			} else {
				r22.visible=true;
			}
			if (fases >= 0.9f) {
				r23.visible=false;
			} else {
				r23.visible=true;
			}
			if (fases >= 0.9375) {
				r24.visible=false;
			} else {
				r24.visible=true;
			}
			// Highest r threshold: at openSail 100, fases is 1.0, so every r segment is hidden.
			if (fases >= 0.975f) {
				r25.visible=false;
			} else {
				r25.visible=true;
			}
			// mr segments are spaced evenly: mr_k hides at 0.15 + 0.04125 * k, which is 0.825
			// split into 20 steps. Example: k = 8 gives 0.15 + 0.33 = 0.48, the threshold of mr8.
			// The other literals are float results of the same sum.
			if (fases >= 0.15f) {
				mr0.visible=false;
			} else {
				mr0.visible=true;
			}
			if (fases >= 0.19125f) {
				mr1.visible=false;
			} else {
				mr1.visible=true;
			}
			if (fases >= 0.2325f) {
				mr2.visible=false;
			} else {
				mr2.visible=true;
			}
			if (fases >= 0.27375f) {
				mr3.visible=false;
			} else {
				mr3.visible=true;
			}
			if (fases >= 0.315f) {
				mr4.visible=false;
			} else {
				mr4.visible=true;
			}
			if (fases >= 0.35625f) {
				mr5.visible=false;
			} else {
				mr5.visible=true;
			}
			if (fases >= 0.39749998f) {
				mr6.visible=false;
			} else {
				mr6.visible=true;
			}
			if (fases >= 0.43874997f) {
				mr7.visible=false;
			} else {
				mr7.visible=true;
			}
			if (fases >= 0.48000002f) {
				mr8.visible=false;
			} else {
				mr8.visible=true;
			}
			// Example at fases 0.5: mr0 to mr8 are hidden and mr9 (0.52125) onward still show.
			if (fases >= 0.52125f) {
				mr9.visible=false;
			} else {
				mr9.visible=true;
			}
			if (fases >= 0.5625f) {
				mr10.visible=false;
			} else {
				mr10.visible=true;
			}
			if (fases >= 0.60375f) {
				mr11.visible=false;
			} else {
				mr11.visible=true;
			}
			if (fases >= 0.645f) {
				mr12.visible=false;
			} else {
				mr12.visible=true;
			}
			if (fases >= 0.68625003f) {
				mr13.visible=false;
			} else {
				mr13.visible=true;
			}
			if (fases >= 0.7275f) {
				mr14.visible=false;
			} else {
				mr14.visible=true;
			}
			if (fases >= 0.76875f) {
				mr15.visible=false;
			} else {
				mr15.visible=true;
			}
			if (fases >= 0.81000006f) {
				mr16.visible=false;
			} else {
				mr16.visible=true;
			}
			if (fases >= 0.85125f) {
				mr17.visible=false;
			} else {
				mr17.visible=true;
			}
			if (fases >= 0.89250004f) {
				mr18.visible=false;
			} else {
				mr18.visible=true;
			}
			if (fases >= 0.93375f) {
				mr19.visible=false;
			} else {
				mr19.visible=true;
			}
			if (fases >= 0.975f) {
				mr20.visible=false;
			} else {
				mr20.visible=true;
			}
			// ar segments use 18 even steps over the same range: ar_k hides at 0.15 + k *
			// 0.825/18, about 0.0458 per step. Example: k = 3 gives 0.15 + 0.1375 = 0.2875, the
			// threshold of ar3.
			if (fases >= 0.15f) {
				ar0.visible=false;
			} else {
				ar0.visible=true;
			}
			if (fases >= 0.1958325f) {
				ar1.visible=false;
			} else {
				ar1.visible=true;
			}
			if (fases >= 0.24166751f) {
				ar2.visible=false;
			} else {
				ar2.visible=true;
			}
			if (fases >= 0.2875f) {
				ar3.visible=false;
			} else {
				ar3.visible=true;
			}
			if (fases >= 0.33333248f) {
				ar4.visible=false;
			} else {
				ar4.visible=true;
			}
			if (fases >= 0.3791675f) {
				ar5.visible=false;
			} else {
				ar5.visible=true;
			}
			if (fases >= 0.425f) {
				ar6.visible=false;
			} else {
				ar6.visible=true;
			}
			// Example at fases 0.5: ar0 to ar7 are hidden (ar7 at about 0.4708) and ar8 (about
			// 0.5167) onward still show.
			if (fases >= 0.4708325f) {
				ar7.visible=false;
			} else {
				ar7.visible=true;
			}
			if (fases >= 0.5166675f) {
				ar8.visible=false;
			} else {
				ar8.visible=true;
			}
			if (fases >= 0.5625f) {
				ar9.visible=false;
			} else {
				ar9.visible=true;
			}
			if (fases >= 0.6083325f) {
				ar10.visible=false;
			} else {
				ar10.visible=true;
			}
			if (fases >= 0.65416753f) {
				ar11.visible=false;
			} else {
				ar11.visible=true;
			}
			if (fases >= 0.7f) {
				ar12.visible=false;
			} else {
				ar12.visible=true;
			}
			if (fases >= 0.7458325f) {
				ar13.visible=false;
			} else {
				ar13.visible=true;
			}
			if (fases >= 0.7916675f) {
				ar14.visible=false;
			} else {
				ar14.visible=true;
			}
			if (fases >= 0.8375f) {
				ar15.visible=false;
			} else {
				ar15.visible=true;
			}
			if (fases >= 0.88333255f) {
				ar16.visible=false;
			} else {
				ar16.visible=true;
			}
			if (fases >= 0.92916745f) {
				ar17.visible=false;
			} else {
				ar17.visible=true;
			}
			// ar18, r25 and mr20 all end at 0.975, so the three groups are fully hidden at the
			// same opening.
			if (fases >= 0.975f) {
				ar18.visible=false;
			} else {
				ar18.visible=true;
			}
			// Visibility by build step. Each check below is independent and tests its own lower
			// bound, so a higher step meets every lower threshold and shows the parts of all
			// earlier steps as well.
			int step=shipState.step;
			// supporti stays visible through steps 0 to 4, and after that only while
			// underConstruction is true. Example: step 5 with underConstruction false hides it,
			// while step 7 with underConstruction true shows it.
			if (step >= 5 && !shipState.underConstruction) {
				supporti.visible=false;
			} else {
				supporti.visible=true;
			}
			// The three fasi groups and cime share one switch: shown only at step 5 or more while
			// sinkedStatus is false. Setting sinkedStatus hides them even at a high step, while
			// the parts switched below stay. While they are hidden, the tilts and segment flags
			// set above have no visible effect, since these are their parents.
			if (step >= 5 && !shipState.sinkedStatus) {
				fasi_anteriori.visible=true;
				fasi_medie.visible=true;
				fasi_posteriori.visible=true;
				cime.visible=true;
			} else{
				fasi_anteriori.visible=false;
				fasi_medie.visible=false;
				fasi_posteriori.visible=false;
				cime.visible=false;
			}
			// Step 4 adds timone, albero and the three asse parts. These ignore sinkedStatus.
			if (step >= 4) {
				timone.visible=true;
				albero.visible=true;
				asse_anteriore.visible=true;
				asse_medio.visible=true;
				asse_posteriore.visible=true;
			} else{
				timone.visible=false;
				albero.visible=false;
				asse_anteriore.visible=false;
				asse_medio.visible=false;
				asse_posteriore.visible=false;
			}
			// Step 3 adds scafo, and with it ponte, rialzo and ponte2 to ponte8.
			if (step >= 3) {
				scafo.visible=true;
			} else{
				scafo.visible=false;
			}
			// Step 2 adds chiglia, bordo and bordo2. At step 0 or 1, the only nodes this method
			// leaves drawn are all's own cube, the three vela roots' own cubes, and supporti with
			// its children.
			if (step >= 2) {
				chiglia.visible=true;
				bordo.visible=true;
				bordo2.visible=true;
			} else{
				chiglia.visible=false;
				bordo.visible=false;
				bordo2.visible=false;
			}
		}
	}

}
