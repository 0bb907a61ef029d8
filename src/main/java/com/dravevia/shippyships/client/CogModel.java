/*
 * Defines the geometry of a large multi-part entity model and poses it from a CogRenderState on
 * each call. createBodyLayer builds the part tree once as a layer definition over a 512 by 208
 * texture. The constructor then receives the baked root and fetches named groups from it, so every
 * name and parent it uses has to match the tree built there. setupAnim tilts the whole tree by
 * pitch and roll and turns timone by rudderAngle. It also swings the vela bands and hides
 * connecting pieces as openSail grows, and shows or hides whole groups by the construction step.
 */
package com.dravevia.shippyships.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.util.Mth;

/**
 * Typed over the base EntityRenderState, so setupAnim receives any render state and has to narrow
 * it to CogRenderState itself before reading the pose and step fields.
 */
public class CogModel extends EntityModel<EntityRenderState> {

    /**
     * Top group holding every other part. setupAnim writes pitch and roll here, so all children
     * tilt together about its pivot, which createBodyLayer places at y 22.
     */
    private final ModelPart all;
	
	/**
	 * Stored group handles, each a child of all, scafo, vela, fase_10 or supporti as nested in
	 * createBodyLayer. setupAnim changes only their rotations and visible flags, never their
	 * offsets.
	 */
	private final ModelPart bordo;
	private final ModelPart ponte;
	private final ModelPart scafo;
	private final ModelPart ponte2;
	private final ModelPart ponte3;
	private final ModelPart ponte4;
	private final ModelPart chiglia;
	private final ModelPart timone;
	private final ModelPart casotto;
	private final ModelPart cime;
	private final ModelPart albero;
	private final ModelPart vela;
	/**
	 * The band groups share one pivot. An xRot on any of them swings its band about the same hinge
	 * line, and setupAnim never rotates fase_1, so it stays at its rest tilt.
	 */
	private final ModelPart fase_1;
	private final ModelPart fase_2;
	private final ModelPart fase_3;
	private final ModelPart fase_4;
	private final ModelPart fase_5;
	private final ModelPart fase_6;
	private final ModelPart fase_7;
	private final ModelPart fase_8;
	private final ModelPart fase_9;
	private final ModelPart fase_9_posteriore;
	private final ModelPart fase_10;
	/**
	 * Eight connecting-piece groups under fase_10. Each holds one pair of thin boxes, so setupAnim
	 * can hide the pieces one segment at a time.
	 */
	private final ModelPart raccordo43;
	private final ModelPart raccordo37_5;
	private final ModelPart raccordo32_5;
	private final ModelPart raccordo27_5;
	private final ModelPart raccordo22;
	private final ModelPart raccordo16_5;
	private final ModelPart raccordo11;
	private final ModelPart raccordo5_5;
	private final ModelPart fase_10_anteriore;
	private final ModelPart fase_10_posteriore;
	/**
	 * Parent of ten stepped bar stacks. A part whose visible flag is false is not drawn along with
	 * its children, so the single supporti flag in setupAnim shows or hides all ten together.
	 */
	private final ModelPart supporti;
	private final ModelPart supporto;
	private final ModelPart supporto6;
	private final ModelPart supporto7;
	private final ModelPart supporto10;
	private final ModelPart supporto9;
	private final ModelPart supporto8;
	private final ModelPart supporto2;
	private final ModelPart supporto3;
	private final ModelPart supporto4;
	private final ModelPart supporto5;

    /**
     * super(root) runs first. Each lookup then walks down from root along the same parents
     * createBodyLayer used, for example ponte2 under scafo and raccordo43 under fase_10. getChild
     * fails for a name that is not present at that level, so a part renamed or moved in
     * createBodyLayer has to be changed here as well.
     */
    public CogModel(ModelPart root) {
        super(root);
        this.all = root.getChild("all");
		this.bordo = all.getChild("bordo");
		this.ponte = all.getChild("ponte");
		this.scafo = all.getChild("scafo");
		// ponte2 to ponte4 are children of scafo, not of all, so hiding scafo in setupAnim also
		// hides all three layers.
		this.ponte2 = scafo.getChild("ponte2");
		this.ponte3 = scafo.getChild("ponte3");
		this.ponte4 = scafo.getChild("ponte4");
		this.chiglia = all.getChild("chiglia");
		this.timone = all.getChild("timone");
		this.casotto = all.getChild("casotto");
		this.cime = all.getChild("cime");
		this.albero = all.getChild("albero");
		this.vela = all.getChild("vela");
		// Band groups are children of vela, so the single vela flag hides every band and, through
		// fase_10, every connecting piece as well.
		this.fase_1 = vela.getChild("fase_1");
		this.fase_2 = vela.getChild("fase_2");
		this.fase_3 = vela.getChild("fase_3");
		this.fase_4 = vela.getChild("fase_4");
		this.fase_5 = vela.getChild("fase_5");
		this.fase_6 = vela.getChild("fase_6");
		this.fase_7 = vela.getChild("fase_7");
		this.fase_8 = vela.getChild("fase_8");
		this.fase_9 = vela.getChild("fase_9");
		this.fase_9_posteriore = vela.getChild("fase_9_posteriore");
		this.fase_10 = vela.getChild("fase_10");
		// Looked up under fase_10 rather than vela, so these groups inherit fase_10's xRot and
		// swing with it.
		this.raccordo43 = fase_10.getChild("raccordo43");
		this.raccordo37_5 = fase_10.getChild("raccordo37_5");
		this.raccordo32_5 = fase_10.getChild("raccordo32_5");
		this.raccordo27_5 = fase_10.getChild("raccordo27_5");
		this.raccordo22 = fase_10.getChild("raccordo22");
		this.raccordo16_5 = fase_10.getChild("raccordo16_5");
		this.raccordo11 = fase_10.getChild("raccordo11");
		this.raccordo5_5 = fase_10.getChild("raccordo5_5");
		this.fase_10_anteriore = vela.getChild("fase_10_anteriore");
		this.fase_10_posteriore = vela.getChild("fase_10_posteriore");
		this.supporti = all.getChild("supporti");
		// The ten supporto children are fetched individually, but setupAnim only toggles their
		// parent supporti.
		this.supporto = supporti.getChild("supporto");
		this.supporto6 = supporti.getChild("supporto6");
		this.supporto7 = supporti.getChild("supporto7");
		this.supporto10 = supporti.getChild("supporto10");
		this.supporto9 = supporti.getChild("supporto9");
		this.supporto8 = supporti.getChild("supporto8");
		this.supporto2 = supporti.getChild("supporto2");
		this.supporto3 = supporti.getChild("supporto3");
		this.supporto4 = supporti.getChild("supporto4");
		this.supporto5 = supporti.getChild("supporto5");
    }

    /**
     * Builds the whole tree in model units. Each group is added to its parent by name with a pose:
     * a pivot offset, plus a rotation in radians where given. Boxes are given as origin, then
     * size, and texOffs sets the texture corner for the boxes that follow it. Nothing here reads
     * state, so this is the rest pose that setupAnim rotates and hides afterwards.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // Pivot at y 22. The model's y axis points down, so child boxes at negative y sit above
        // this point, and pitch and roll from setupAnim rotate the whole tree about it.
        PartDefinition all = partDefinition.addOrReplaceChild("all", CubeListBuilder.create(), PartPose.offset(0.0F, 22.0F, 0.0F));

        // Boxes come mostly in pairs mirrored across x = 0. For example, the 2-wide box at x 4
        // spans 4 to 6 and the one at x -6 spans -6 to -4. The group pose lifts them 32 and shifts
        // them 15 toward negative z relative to all.
        PartDefinition bordo = all.addOrReplaceChild("bordo", CubeListBuilder.create().texOffs(34, 198).addBox(4.0F, -4.0F, -55.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(34, 198).addBox(2.0F, -4.0F, -57.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(34, 198).addBox(0.0F, -4.0F, -59.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(34, 198).addBox(6.0F, -4.0F, -53.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(32, 196).addBox(18.0F, -4.0F, -35.0F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(32, 196).addBox(16.0F, -4.0F, -39.0F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(33, 197).addBox(10.0F, -4.0F, -48.0F, 2.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(33, 197).addBox(8.0F, -4.0F, -51.0F, 2.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(33, 197).addBox(14.0F, -4.0F, -42.0F, 2.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(33, 197).addBox(12.0F, -4.0F, -45.0F, 2.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(32, 196).addBox(20.0F, -4.0F, -31.0F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(32, 196).addBox(22.0F, -4.0F, -27.0F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(29, 193).addBox(28.0F, -4.0F, -11.0F, 2.0F, 8.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(29, 193).addBox(26.0F, -4.0F, -18.0F, 2.0F, 8.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(31, 195).addBox(24.0F, -4.0F, -23.0F, 2.0F, 8.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(263, 189).addBox(28.0F, -4.0F, 34.0F, 2.0F, 8.0F, 11.0F, new CubeDeformation(0.0F))
        .texOffs(29, 193).addBox(26.0F, -4.0F, 41.0F, 2.0F, 8.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(27, 191).addBox(24.0F, -4.0F, 48.0F, 2.0F, 8.0F, 9.0F, new CubeDeformation(0.0F))
        .texOffs(255, 186).addBox(22.0F, -4.0F, 53.0F, 2.0F, 8.0F, 14.0F, new CubeDeformation(0.0F))
        .texOffs(254, 178).addBox(20.0F, -4.0F, 57.0F, 2.0F, 8.0F, 22.0F, new CubeDeformation(0.0F))
        .texOffs(259, 173).addBox(18.0F, -4.0F, 61.0F, 2.0F, 8.0F, 27.0F, new CubeDeformation(0.0F))
        .texOffs(269, 183).addBox(12.0F, -4.0F, 81.0F, 2.0F, 4.0F, 17.0F, new CubeDeformation(0.0F))
        .texOffs(273, 187).addBox(12.0F, 0.0F, 81.0F, 2.0F, 2.0F, 13.0F, new CubeDeformation(0.0F))
        .texOffs(273, 187).addBox(6.0F, 0.0F, 81.0F, 2.0F, 2.0F, 13.0F, new CubeDeformation(0.0F))
        .texOffs(273, 187).addBox(-8.0F, 0.0F, 81.0F, 2.0F, 2.0F, 13.0F, new CubeDeformation(0.0F))
        .texOffs(273, 187).addBox(-14.0F, 0.0F, 81.0F, 2.0F, 2.0F, 13.0F, new CubeDeformation(0.0F))
        .texOffs(280, 194).addBox(-20.0F, 0.0F, 88.0F, 2.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(280, 194).addBox(18.0F, 0.0F, 88.0F, 2.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(272, 186).addBox(18.0F, -4.0F, 88.0F, 2.0F, 4.0F, 14.0F, new CubeDeformation(0.0F))
        .texOffs(269, 183).addBox(-14.0F, -4.0F, 81.0F, 2.0F, 4.0F, 17.0F, new CubeDeformation(0.0F))
        .texOffs(272, 186).addBox(-20.0F, -4.0F, 88.0F, 2.0F, 4.0F, 14.0F, new CubeDeformation(0.0F))
        .texOffs(269, 183).addBox(-8.0F, -4.0F, 81.0F, 2.0F, 4.0F, 17.0F, new CubeDeformation(0.0F))
        .texOffs(269, 183).addBox(6.0F, -4.0F, 81.0F, 2.0F, 4.0F, 17.0F, new CubeDeformation(0.0F))
        .texOffs(0, 198).addBox(-18.0F, -4.0F, 79.0F, 36.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(0, 198).addBox(-18.0F, -4.0F, 61.0F, 36.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(231, 153).addBox(30.0F, -4.0F, -4.0F, 2.0F, 8.0F, 45.0F, new CubeDeformation(0.0F))
        .texOffs(249, 173).addBox(-20.0F, -4.0F, 61.0F, 2.0F, 8.0F, 27.0F, new CubeDeformation(0.0F))
        .texOffs(254, 178).addBox(-22.0F, -4.0F, 57.0F, 2.0F, 8.0F, 22.0F, new CubeDeformation(0.0F))
        .texOffs(264, 186).addBox(-24.0F, -4.0F, 53.0F, 2.0F, 8.0F, 14.0F, new CubeDeformation(0.0F))
        .texOffs(27, 191).addBox(-26.0F, -4.0F, 48.0F, 2.0F, 8.0F, 9.0F, new CubeDeformation(0.0F))
        .texOffs(29, 193).addBox(-28.0F, -4.0F, 41.0F, 2.0F, 8.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(268, 189).addBox(-30.0F, -4.0F, 34.0F, 2.0F, 8.0F, 11.0F, new CubeDeformation(0.0F))
        .texOffs(29, 193).addBox(-30.0F, -4.0F, -11.0F, 2.0F, 8.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(29, 193).addBox(-28.0F, -4.0F, -18.0F, 2.0F, 8.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(31, 195).addBox(-26.0F, -4.0F, -23.0F, 2.0F, 8.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(32, 196).addBox(-24.0F, -4.0F, -27.0F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(32, 196).addBox(-22.0F, -4.0F, -31.0F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(32, 196).addBox(-20.0F, -4.0F, -35.0F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(32, 196).addBox(-18.0F, -4.0F, -39.0F, 2.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(33, 197).addBox(-16.0F, -4.0F, -42.0F, 2.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(33, 197).addBox(-14.0F, -4.0F, -45.0F, 2.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(33, 197).addBox(-12.0F, -4.0F, -48.0F, 2.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(33, 197).addBox(-10.0F, -4.0F, -51.0F, 2.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(34, 198).addBox(-6.0F, -4.0F, -55.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(34, 198).addBox(-8.0F, -4.0F, -53.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(34, 198).addBox(-4.0F, -4.0F, -57.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(34, 198).addBox(-2.0F, -4.0F, -59.0F, 2.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(231, 155).addBox(-32.0F, -4.0F, -4.0F, 2.0F, 8.0F, 45.0F, new CubeDeformation(0.0F))
        .texOffs(44, 200).addBox(-30.0F, 2.0F, -4.0F, 60.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(44, 200).addBox(-30.0F, 2.0F, 28.0F, 60.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -32.0F, -15.0F));

        // Layer of 6-high boxes from y -28 to -22. The central box is 48 wide and 82 long, from z
        // -38 to 44. Side strips of shrinking length step out to x ±30. Toward negative z, a chain
        // of narrowing boxes (40, 32, 20, 8 and 4 wide) extends the layer to z -72.
        PartDefinition ponte = all.addOrReplaceChild("ponte", CubeListBuilder.create().texOffs(6, 6).addBox(-24.0F, -28.0F, -38.0F, 48.0F, 6.0F, 82.0F, new CubeDeformation(0.0F))
        .texOffs(9, 8).addBox(-26.0F, -28.0F, -33.0F, 2.0F, 6.0F, 59.0F, new CubeDeformation(0.0F))
        .texOffs(7, 8).addBox(24.0F, -28.0F, -33.0F, 2.0F, 6.0F, 59.0F, new CubeDeformation(0.0F))
        .texOffs(13, 12).addBox(26.0F, -28.0F, -27.0F, 2.0F, 6.0F, 53.0F, new CubeDeformation(0.0F))
        .texOffs(13, 12).addBox(-28.0F, -28.0F, -27.0F, 2.0F, 6.0F, 53.0F, new CubeDeformation(0.0F))
        .texOffs(0, 5).addBox(-30.0F, -28.0F, -13.0F, 2.0F, 10.0F, 26.0F, new CubeDeformation(0.0F))
        .texOffs(0, 5).addBox(28.0F, -28.0F, -13.0F, 2.0F, 10.0F, 26.0F, new CubeDeformation(0.0F))
        .texOffs(0, 1).addBox(24.0F, -28.0F, 26.0F, 2.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(0, 1).addBox(-26.0F, -28.0F, 26.0F, 2.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(1, 8).addBox(-12.0F, -28.0F, -60.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(1, 8).addBox(-6.0F, -28.0F, -68.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(1, 8).addBox(4.0F, -28.0F, -68.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(0, 0).addBox(19.0F, -28.0F, 44.0F, 3.0F, 6.0F, 10.0F, new CubeDeformation(0.0F))
        .texOffs(0, 0).addBox(-22.0F, -28.0F, 44.0F, 3.0F, 6.0F, 10.0F, new CubeDeformation(0.0F))
        .texOffs(3, 16).addBox(-22.0F, -28.0F, -42.0F, 2.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(3, 16).addBox(20.0F, -28.0F, -42.0F, 2.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(3, 16).addBox(16.0F, -28.0F, -50.0F, 2.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(3, 16).addBox(-18.0F, -28.0F, -50.0F, 2.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(4, 17).addBox(-14.0F, -28.0F, -57.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(4, 17).addBox(12.0F, -28.0F, -57.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(3, 16).addBox(6.0F, -28.0F, -66.0F, 2.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(3, 16).addBox(-8.0F, -28.0F, -66.0F, 2.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(6, 19).addBox(-10.0F, -28.0F, -63.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(6, 19).addBox(8.0F, -28.0F, -63.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(1, 8).addBox(10.0F, -28.0F, -60.0F, 2.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(0, 0).addBox(-20.0F, -28.0F, -46.0F, 40.0F, 6.0F, 8.0F, new CubeDeformation(0.0F))
        .texOffs(0, 0).addBox(-16.0F, -28.0F, -54.0F, 32.0F, 6.0F, 8.0F, new CubeDeformation(0.0F))
        .texOffs(0, 0).addBox(-19.0F, -28.0F, 44.0F, 38.0F, 6.0F, 20.0F, new CubeDeformation(0.0F))
        .texOffs(0, 0).addBox(-10.0F, -28.0F, -62.0F, 20.0F, 6.0F, 8.0F, new CubeDeformation(0.0F))
        .texOffs(0, 0).addBox(-4.0F, -28.0F, -70.0F, 8.0F, 6.0F, 8.0F, new CubeDeformation(0.0F))
        .texOffs(8, 6).addBox(-2.0F, -28.0F, -72.0F, 4.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Empty group with zero offset. Its only role is to parent ponte2 to ponte4, so the three
        // layers can be shown or hidden through one flag.
        PartDefinition scafo = all.addOrReplaceChild("scafo", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Same 6-high boxes as ponte, but the pivot is 6 lower and the layer is narrower. Its
        // outermost strips reach x ±28, against ±30 for ponte, and the front chain ends at z -69
        // instead of -72.
        PartDefinition ponte2 = scafo.addOrReplaceChild("ponte2", CubeListBuilder.create().texOffs(13, 13).addBox(-24.0F, -28.0F, -37.0F, 48.0F, 6.0F, 75.0F, new CubeDeformation(0.0F))
        .texOffs(10, 9).addBox(-26.0F, -28.0F, -32.0F, 2.0F, 6.0F, 58.0F, new CubeDeformation(0.0F))
        .texOffs(8, 9).addBox(24.0F, -28.0F, -32.0F, 2.0F, 6.0F, 58.0F, new CubeDeformation(0.0F))
        .texOffs(14, 13).addBox(26.0F, -28.0F, -26.0F, 2.0F, 6.0F, 52.0F, new CubeDeformation(0.0F))
        .texOffs(14, 13).addBox(-28.0F, -28.0F, -26.0F, 2.0F, 6.0F, 52.0F, new CubeDeformation(0.0F))
        .texOffs(0, 1).addBox(24.0F, -28.0F, 26.0F, 2.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(0, 1).addBox(-26.0F, -28.0F, 26.0F, 2.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(2, 9).addBox(-12.0F, -28.0F, -56.0F, 2.0F, 6.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(2, 9).addBox(-6.0F, -28.0F, -63.0F, 2.0F, 6.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(2, 9).addBox(4.0F, -28.0F, -63.0F, 2.0F, 6.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(-8, 0).addBox(19.0F, -28.0F, 38.0F, 3.0F, 6.0F, 14.0F, new CubeDeformation(0.0F))
        .texOffs(3, 2).addBox(-22.0F, -28.0F, 38.0F, 3.0F, 6.0F, 14.0F, new CubeDeformation(0.0F))
        .texOffs(4, 17).addBox(-22.0F, -28.0F, -40.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(4, 17).addBox(20.0F, -28.0F, -40.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(4, 17).addBox(16.0F, -28.0F, -47.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(4, 17).addBox(-18.0F, -28.0F, -47.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(-14.0F, -28.0F, -53.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(12.0F, -28.0F, -53.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(4, 17).addBox(6.0F, -28.0F, -61.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(4, 17).addBox(-8.0F, -28.0F, -61.0F, 2.0F, 6.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(6, 19).addBox(-10.0F, -28.0F, -59.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(6, 19).addBox(8.0F, -28.0F, -59.0F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(2, 9).addBox(10.0F, -28.0F, -56.0F, 2.0F, 6.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(1, 1).addBox(-20.0F, -28.0F, -44.0F, 40.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(1, 1).addBox(-16.0F, -28.0F, -51.0F, 32.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(0, 0).addBox(-19.0F, -28.0F, 38.0F, 38.0F, 6.0F, 22.0F, new CubeDeformation(0.0F))
        .texOffs(1, 1).addBox(-10.0F, -28.0F, -58.0F, 20.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(1, 1).addBox(-4.0F, -28.0F, -65.0F, 8.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(6, 4).addBox(-2.0F, -28.0F, -69.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 6.0F, 0.0F));

        // Another 6 lower (offset 12) and narrower again. Its one-unit side strips reach x -26 and
        // 25, and its front chain ends at z -65.
        PartDefinition ponte3 = scafo.addOrReplaceChild("ponte3", CubeListBuilder.create().texOffs(14, 14).addBox(-24.0F, -28.0F, -36.0F, 47.0F, 6.0F, 74.0F, new CubeDeformation(0.0F))
        .texOffs(11, 10).addBox(-25.0F, -28.0F, -31.0F, 1.0F, 6.0F, 57.0F, new CubeDeformation(0.0F))
        .texOffs(9, 10).addBox(23.0F, -28.0F, -31.0F, 1.0F, 6.0F, 57.0F, new CubeDeformation(0.0F))
        .texOffs(15, 14).addBox(24.0F, -28.0F, -25.0F, 1.0F, 6.0F, 51.0F, new CubeDeformation(0.0F))
        .texOffs(15, 14).addBox(-26.0F, -28.0F, -25.0F, 1.0F, 6.0F, 51.0F, new CubeDeformation(0.0F))
        .texOffs(1, 2).addBox(23.0F, -28.0F, 26.0F, 1.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(1, 2).addBox(-25.0F, -28.0F, 26.0F, 1.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(3, 10).addBox(-11.0F, -28.0F, -52.0F, 1.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(3, 10).addBox(-5.0F, -28.0F, -58.0F, 1.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(3, 10).addBox(3.0F, -28.0F, -58.0F, 1.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(-5, 3).addBox(18.0F, -28.0F, 38.0F, 2.0F, 6.0F, 11.0F, new CubeDeformation(0.0F))
        .texOffs(6, 5).addBox(-21.0F, -28.0F, 38.0F, 2.0F, 6.0F, 11.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(-21.0F, -28.0F, -38.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(19.0F, -28.0F, -38.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(15.0F, -28.0F, -44.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(-17.0F, -28.0F, -44.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(6, 19).addBox(-12.0F, -28.0F, -49.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(6, 19).addBox(10.0F, -28.0F, -49.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(4.0F, -28.0F, -56.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(-6.0F, -28.0F, -56.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(3, 10).addBox(9.0F, -28.0F, -52.0F, 1.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(2, 2).addBox(-20.0F, -28.0F, -42.0F, 39.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(2, 2).addBox(-16.0F, -28.0F, -48.0F, 31.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(0, 0).addBox(-19.0F, -28.0F, 38.0F, 37.0F, 6.0F, 18.0F, new CubeDeformation(0.0F))
        .texOffs(2, 2).addBox(-10.0F, -28.0F, -54.0F, 19.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(2, 2).addBox(-4.0F, -28.0F, -60.0F, 7.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(5, 3).addBox(-2.0F, -28.0F, -65.0F, 3.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 12.0F, 0.0F));

        // Lowest layer, at offset 18, with side strips reaching x -22 and 21. Besides its 6-high
        // boxes it has two 2-high boxes at y -22 to -20, just under the rest, which together run
        // from z -36 to 47.
        PartDefinition ponte4 = scafo.addOrReplaceChild("ponte4", CubeListBuilder.create().texOffs(30, 26).addBox(-20.0F, -28.0F, -28.0F, 39.0F, 6.0F, 62.0F, new CubeDeformation(0.0F))
        .texOffs(25, 13).addBox(-12.0F, -22.0F, -28.0F, 23.0F, 2.0F, 75.0F, new CubeDeformation(0.0F))
        .texOffs(96, 80).addBox(-8.0F, -22.0F, -36.0F, 15.0F, 2.0F, 8.0F, new CubeDeformation(0.0F))
        .texOffs(11, 10).addBox(-21.0F, -28.0F, -31.0F, 1.0F, 6.0F, 57.0F, new CubeDeformation(0.0F))
        .texOffs(9, 10).addBox(19.0F, -28.0F, -31.0F, 1.0F, 6.0F, 57.0F, new CubeDeformation(0.0F))
        .texOffs(15, 14).addBox(20.0F, -28.0F, -25.0F, 1.0F, 6.0F, 51.0F, new CubeDeformation(0.0F))
        .texOffs(15, 14).addBox(-22.0F, -28.0F, -25.0F, 1.0F, 6.0F, 51.0F, new CubeDeformation(0.0F))
        .texOffs(1, 2).addBox(19.0F, -28.0F, 26.0F, 1.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(1, 2).addBox(-21.0F, -28.0F, 26.0F, 1.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(3, 10).addBox(-11.0F, -28.0F, -44.0F, 1.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(3, 10).addBox(-5.0F, -28.0F, -50.0F, 1.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(3, 10).addBox(3.0F, -28.0F, -50.0F, 1.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(-5, 3).addBox(18.0F, -28.0F, 34.0F, 1.0F, 6.0F, 11.0F, new CubeDeformation(0.0F))
        .texOffs(7, 5).addBox(-20.0F, -28.0F, 34.0F, 1.0F, 6.0F, 11.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(15.0F, -28.0F, -36.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(-17.0F, -28.0F, -36.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(6, 19).addBox(-12.0F, -28.0F, -41.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(6, 19).addBox(10.0F, -28.0F, -41.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(4.0F, -28.0F, -48.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(5, 18).addBox(-6.0F, -28.0F, -48.0F, 1.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(3, 10).addBox(9.0F, -28.0F, -44.0F, 1.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(2, 2).addBox(-20.0F, -28.0F, -34.0F, 39.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(2, 2).addBox(-16.0F, -28.0F, -40.0F, 31.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(0, 0).addBox(-19.0F, -28.0F, 34.0F, 37.0F, 6.0F, 20.0F, new CubeDeformation(0.0F))
        .texOffs(2, 2).addBox(-10.0F, -28.0F, -46.0F, 19.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(2, 2).addBox(-4.0F, -28.0F, -52.0F, 7.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(5, 3).addBox(-2.0F, -28.0F, -57.0F, 3.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 18.0F, 0.0F));

        // A 2-wide strip on x -1 to 1, lowered 2 by its offset. It has a 106-long base from z -52
        // to 54 and a run of boxes climbing toward y -48 as z reaches -109. A 31-high box covers z
        // 54 to 66.
        PartDefinition chiglia = all.addOrReplaceChild("chiglia", CubeListBuilder.create().texOffs(174, 96).addBox(-1.0F, -6.0F, -52.0F, 2.0F, 6.0F, 106.0F, new CubeDeformation(0.0F))
        .texOffs(273, 170).addBox(-1.0F, -8.0F, -57.0F, 2.0F, 6.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(275, 172).addBox(-1.0F, -12.0F, -60.0F, 2.0F, 8.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(273, 170).addBox(-1.0F, -14.0F, -65.0F, 2.0F, 8.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(274, 171).addBox(-1.0F, -18.0F, -69.0F, 2.0F, 9.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(275, 172).addBox(-1.0F, -24.0F, -72.0F, 2.0F, 10.0F, 3.0F, new CubeDeformation(0.0F))
        .texOffs(276, 173).addBox(-1.0F, -30.0F, -74.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(273, 170).addBox(-1.0F, -39.0F, -79.0F, 2.0F, 16.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(273, 170).addBox(-1.0F, -40.0F, -84.0F, 2.0F, 11.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(273, 170).addBox(-1.0F, -41.0F, -89.0F, 2.0F, 9.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(273, 170).addBox(-1.0F, -44.0F, -99.0F, 2.0F, 6.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(273, 170).addBox(-1.0F, -42.0F, -94.0F, 2.0F, 7.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(273, 170).addBox(-1.0F, -46.0F, -104.0F, 2.0F, 5.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(273, 170).addBox(-1.0F, -48.0F, -109.0F, 2.0F, 4.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(263, 149).addBox(-1.0F, -31.0F, 54.0F, 2.0F, 31.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 2.0F, 0.0F));

        // Pivot at z 66, the same z where the chiglia strip ends. setupAnim's yRot therefore
        // swings these three boxes about a vertical line there. The boxes run from local z 0 to 16
        // and shorten from 38 high to 28 high going back.
        PartDefinition timone = all.addOrReplaceChild("timone", CubeListBuilder.create().texOffs(274, 150).addBox(-1.0F, -36.0F, 0.0F, 2.0F, 38.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(273, 152).addBox(-1.0F, -32.0F, 4.0F, 2.0F, 34.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(272, 158).addBox(-1.0F, -26.0F, 10.0F, 2.0F, 28.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 66.0F));

        // Zero offset. Walls and a 36 by 11 by 36 block fill x -20 to 20 and z 46 to 86. Small
        // 4-high boxes sit along the top at y -58 to -54. Four 2-unit cubes stand apart at x ±30
        // to ±32 near y -38.
        PartDefinition casotto = all.addOrReplaceChild("casotto", CubeListBuilder.create().texOffs(236, 160).addBox(-20.0F, -54.0F, 46.0F, 2.0F, 8.0F, 40.0F, new CubeDeformation(0.0F))
        .texOffs(0, 198).addBox(-18.0F, -54.0F, 84.0F, 36.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(0, 198).addBox(-18.0F, -36.0F, 83.0F, 36.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(246, 160).addBox(18.0F, -54.0F, 46.0F, 2.0F, 8.0F, 40.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(18.0F, -58.0F, 46.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(284, 198).addBox(16.0F, -58.0F, 46.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(284, 198).addBox(-18.0F, -58.0F, 46.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(282, 198).addBox(-12.0F, -58.0F, 46.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(282, 198).addBox(8.0F, -58.0F, 46.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(282, 198).addBox(8.0F, -58.0F, 84.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(282, 198).addBox(0.0F, -58.0F, 46.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(282, 198).addBox(-4.0F, -58.0F, 46.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(284, 198).addBox(-18.0F, -58.0F, 84.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(282, 198).addBox(-12.0F, -58.0F, 84.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(282, 198).addBox(-4.0F, -58.0F, 84.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(282, 198).addBox(0.0F, -58.0F, 84.0F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(284, 198).addBox(16.0F, -58.0F, 84.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(18.0F, -58.0F, 55.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(18.0F, -58.0F, 63.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(18.0F, -58.0F, 66.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(18.0F, -58.0F, 82.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(18.0F, -58.0F, 74.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(-20.0F, -58.0F, 46.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(284, 198).addBox(-32.0F, -38.0F, 21.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(284, 198).addBox(-32.0F, -38.0F, 3.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(284, 198).addBox(30.0F, -38.0F, 21.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(284, 198).addBox(30.0F, -38.0F, 3.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(-20.0F, -58.0F, 55.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(-20.0F, -58.0F, 63.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(-20.0F, -58.0F, 66.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(-20.0F, -58.0F, 74.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(282, 196).addBox(-20.0F, -58.0F, 82.0F, 2.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(0, 198).addBox(-18.0F, -54.0F, 46.0F, 36.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(5, 5).addBox(-18.0F, -47.0F, 48.0F, 36.0F, 11.0F, 36.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Lifted 43 by its offset. Its own two boxes are 16-long strips at x ±30.5 to ±31.5, and
        // each of the five children below carries its own pivot and rotation on top of that.
        PartDefinition cime = all.addOrReplaceChild("cime", CubeListBuilder.create().texOffs(402, 0).addBox(30.5F, 6.0F, 5.0F, 1.0F, 1.0F, 16.0F, new CubeDeformation(0.0F))
        .texOffs(392, 0).addBox(-31.5F, 6.0F, 5.0F, 1.0F, 1.0F, 16.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -43.0F, 0.0F));

        // cube_r1 and cube_r2 mirror each other in pivot x (±53.4) and in the signs of their y and
        // z rotations. Each holds a 52-long and a 44-long box laid end to end along its local z,
        // meeting at z 51.
        PartDefinition cube_r1 = cime.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(401, 8).addBox(-1.6F, -1.0F, 51.0F, 1.0F, 1.0F, 44.0F, new CubeDeformation(0.0F))
        .texOffs(393, 0).addBox(-1.6F, -1.0F, -1.0F, 1.0F, 1.0F, 52.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-53.4F, -61.0F, -2.0F, -0.9163F, 0.3987F, -0.1764F));

        PartDefinition cube_r2 = cime.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(403, 8).addBox(-0.4F, -1.0F, 51.0F, 1.0F, 1.0F, 44.0F, new CubeDeformation(0.0F))
        .texOffs(395, 0).addBox(-0.4F, -1.0F, -1.0F, 1.0F, 1.0F, 52.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(53.4F, -61.0F, -2.0F, -0.9163F, -0.3987F, 0.1764F));

        // cube_r3 and cube_r4 are a mirrored pair. Each 35-long box starts at its pivot (x 35 or
        // -35) and runs 35 units toward the centre line before the small opposite rotations tilt
        // it.
        PartDefinition cube_r3 = cime.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(335, 46).addBox(-35.0F, -1.0F, -1.0F, 35.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(35.0F, -62.0F, -2.5F, 0.0152F, 0.0859F, 0.1752F));

        PartDefinition cube_r4 = cime.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(335, 45).addBox(0.0F, -1.0F, -1.0F, 35.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-35.0F, -62.0F, -2.5F, 0.0152F, -0.0859F, -0.1752F));

        // One 128-long box tilted -1.0036 rad (about -57.5 degrees) about x. It therefore runs
        // diagonally through the y-z plane rather than straight up.
        PartDefinition cube_r5 = cime.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(349, 16).addBox(0.075F, -49.0F, 0.0F, 1.0F, 128.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.575F, -44.0F, -41.0F, -1.0036F, 0.0F, 0.0F));

        // Raised 63 by its offset. It holds a 4 by 86 by 4 column centred on x = 0 and z = 0, and
        // a 112-long box from x -56 to 56 at y -43 to -40.
        PartDefinition albero = all.addOrReplaceChild("albero", CubeListBuilder.create().texOffs(256, 102).addBox(-2.0F, -51.0F, -2.0F, 4.0F, 86.0F, 4.0F, new CubeDeformation(0.0F))
        .texOffs(-20, 202).addBox(-56.0F, -43.0F, -4.0F, 112.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -63.0F, 0.0F));

        // Zero-offset group that only parents the bands. setupAnim can therefore remove every band
        // and connecting piece through this one flag.
        PartDefinition vela = all.addOrReplaceChild("vela", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Every band group uses this same pivot (0, -68, 66). At xRot 0 the boxes of fase_1 to
        // fase_9 occupy almost the same space, and the growing multipliers in setupAnim fan them
        // apart about this shared hinge.
        PartDefinition fase_1 = vela.addOrReplaceChild("fase_1", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        // A fixed tilt of -0.4189 rad (about -24 degrees) about x is repeated on every band's box
        // child. Each band has a 1-deep and a 2-deep layer. Both are split at x = 0 into 53- and
        // 54-wide halves, so together they span x -53 to 54.
        PartDefinition cube_r6 = fase_1.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(342, 25).addBox(-53.0F, -5.0F, -77.01F, 53.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(395, 25).addBox(0.0F, -5.0F, -77.01F, 54.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(337, 81).addBox(-53.0F, -5.0F, -78.11F, 53.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(390, 81).addBox(0.0F, -5.0F, -78.11F, 54.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // setupAnim turns this band 5.5 degrees per unit of opening. At openSail 100 it sits 5.5
        // degrees from fase_1.
        PartDefinition fase_2 = vela.addOrReplaceChild("fase_2", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        // Depths step by 0.001 from band to band: -76.909, -76.908, and so on down to -76.902 for
        // the 1-deep layer, and -78.009 to -78.002 for the 2-deep one. When bands overlap, no two
        // of them put a face at exactly the same z.
        PartDefinition cube_r7 = fase_2.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(387, 28).addBox(0.0F, -5.0F, -76.909F, 54.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(334, 28).addBox(-53.0F, -5.0F, -76.909F, 53.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(337, 89).addBox(-53.0F, -5.0F, -78.009F, 53.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(390, 89).addBox(0.0F, -5.0F, -78.009F, 54.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Multiplier 11 in setupAnim, twice that of fase_2. At openSail 100 this band sits 11
        // degrees past the shared rest tilt.
        PartDefinition fase_3 = vela.addOrReplaceChild("fase_3", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        PartDefinition cube_r8 = fase_3.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(386, 28).addBox(0.0F, -5.0F, -76.908F, 54.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(333, 28).addBox(-53.0F, -5.0F, -76.908F, 53.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(337, 97).addBox(-53.0F, -5.0F, -78.008F, 53.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(390, 97).addBox(0.0F, -5.0F, -78.008F, 54.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Multiplier 16.5. The first five bands are spaced evenly, 5.5 degrees apart at full
        // opening.
        PartDefinition fase_4 = vela.addOrReplaceChild("fase_4", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        // Only the texture offsets and the 0.001 depth step differ from the bands before it. The
        // 2-deep layers read from v 81, 89, 97 and so on, moving 8 per band.
        PartDefinition cube_r9 = fase_4.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(395, 31).addBox(0.0F, -5.0F, -76.907F, 54.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(342, 31).addBox(-53.0F, -5.0F, -76.907F, 53.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(337, 105).addBox(-53.0F, -5.0F, -78.007F, 53.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(390, 105).addBox(0.0F, -5.0F, -78.007F, 54.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Multiplier 22, so at openSail 50 this band turns 11 degrees.
        PartDefinition fase_5 = vela.addOrReplaceChild("fase_5", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        PartDefinition cube_r10 = fase_5.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(391, 26).addBox(0.0F, -5.0F, -76.906F, 54.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(338, 26).addBox(-53.0F, -5.0F, -76.906F, 53.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(337, 113).addBox(-53.0F, -5.0F, -78.006F, 53.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(390, 113).addBox(0.0F, -5.0F, -78.006F, 54.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Multiplier 27.5, the last of the even 5.5-degree steps.
        PartDefinition fase_6 = vela.addOrReplaceChild("fase_6", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        PartDefinition cube_r11 = fase_6.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(391, 5).addBox(0.0F, -5.0F, -76.905F, 54.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(338, 5).addBox(-53.0F, -5.0F, -76.905F, 53.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(337, 121).addBox(-53.0F, -5.0F, -78.005F, 53.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(390, 121).addBox(0.0F, -5.0F, -78.005F, 54.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Multiplier 32.5, only 5 past fase_6. The spacing in setupAnim narrows from here on.
        PartDefinition fase_7 = vela.addOrReplaceChild("fase_7", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        PartDefinition cube_r12 = fase_7.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(391, 13).addBox(0.0F, -5.0F, -76.904F, 54.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(338, 13).addBox(-53.0F, -5.0F, -76.904F, 53.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(337, 129).addBox(-53.0F, -5.0F, -78.004F, 53.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(390, 129).addBox(0.0F, -5.0F, -78.004F, 54.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Multiplier 37.5, again 5 past the band before.
        PartDefinition fase_8 = vela.addOrReplaceChild("fase_8", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        PartDefinition cube_r13 = fase_8.addOrReplaceChild("cube_r13", CubeListBuilder.create().texOffs(391, 21).addBox(0.0F, -5.0F, -76.903F, 54.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(338, 21).addBox(-53.0F, -5.0F, -76.903F, 53.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(337, 137).addBox(-53.0F, -5.0F, -78.003F, 53.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(390, 137).addBox(0.0F, -5.0F, -78.003F, 54.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Multiplier 43. fase_9_posteriore uses the same value, so the two stay aligned while both
        // are visible.
        PartDefinition fase_9 = vela.addOrReplaceChild("fase_9", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        PartDefinition cube_r14 = fase_9.addOrReplaceChild("cube_r14", CubeListBuilder.create().texOffs(391, 29).addBox(0.0F, -5.0F, -76.902F, 54.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(338, 29).addBox(-53.0F, -5.0F, -76.902F, 53.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(337, 145).addBox(-53.0F, -5.0F, -78.002F, 53.0F, 8.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(390, 145).addBox(0.0F, -5.0F, -78.002F, 54.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Swings with fase_9 at factor 43. setupAnim hides it once p reaches 0.51, at the same
        // moment as raccordo22.
        PartDefinition fase_9_posteriore = vela.addOrReplaceChild("fase_9_posteriore", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        // Only a 1-deep layer, starting at z -76.002. That is 0.9 further along z than fase_9's
        // own 1-deep layer at -76.902, so the two overlap in depth.
        PartDefinition cube_r15 = fase_9_posteriore.addOrReplaceChild("cube_r15", CubeListBuilder.create().texOffs(344, 177).addBox(-53.0F, -5.0F, -76.002F, 53.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(397, 177).addBox(0.0F, -5.0F, -76.002F, 54.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Multiplier 45, the largest, so at openSail 100 this group is turned 45 degrees. Its
        // connecting-piece children turn with it.
        PartDefinition fase_10 = vela.addOrReplaceChild("fase_10", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        // The pivot's z of -66 cancels fase_10's own offset of 66, and the tilt is -1.2217 rad
        // (about -70 degrees). The boxes at x -1 and 61 land on x -31.5 to -30.5 and 30.5 to 31.5
        // and cover local z -12 to -1. No threshold in setupAnim touches this piece, so it shows
        // whenever vela does.
        PartDefinition cube_r16 = fase_10.addOrReplaceChild("cube_r16", CubeListBuilder.create().texOffs(350, 35).addBox(-1.0F, -1.0F, -12.0F, 1.0F, 1.0F, 11.0F, new CubeDeformation(0.0F))
        .texOffs(350, 35).addBox(61.0F, -1.0F, -12.0F, 1.0F, 1.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-30.5F, -21.0F, -66.0F, -1.2217F, 0.0F, 0.0F));

        // Bottom band is 4 high from y 0, lower than the 8-high boxes of the other bands, which
        // run from y -5 to 3. It keeps the same -24 degree tilt.
        PartDefinition cube_r17 = fase_10.addOrReplaceChild("cube_r17", CubeListBuilder.create().texOffs(390, 153).addBox(0.0F, 0.0F, -78.0F, 54.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(337, 153).addBox(-53.0F, 0.0F, -78.0F, 53.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(337, 7).addBox(-53.0F, 0.0F, -76.9F, 53.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(394, 7).addBox(0.0F, 0.0F, -76.9F, 54.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Each raccordo group has zero offset, so its child's pivot counts from fase_10 directly.
        // Keeping one segment per group is what lets setupAnim hide the segments one at a time.
        PartDefinition raccordo43 = fase_10.addOrReplaceChild("raccordo43", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Pivot x is 31.5 with boxes at -1 and -63, which puts them on the same x as the other
        // segments: 30.5 to 31.5 and -31.5 to -30.5. It covers local z -1 to 16, the longest
        // segment, starting where cube_r16 ends.
        PartDefinition cube_r18 = raccordo43.addOrReplaceChild("cube_r18", CubeListBuilder.create().texOffs(350, 20).addBox(-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 17.0F, new CubeDeformation(0.0F))
        .texOffs(350, 20).addBox(-63.0F, -1.0F, -1.0F, 1.0F, 1.0F, 17.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(31.5F, -21.0F, -66.0F, -1.2217F, 0.0F, 0.0F));

        // Segment from z 16 to 23. setupAnim hides it from p 0.84.
        PartDefinition raccordo37_5 = fase_10.addOrReplaceChild("raccordo37_5", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // The segments chain end to end along local z: 16 to 23 here, then 23 to 28, 28 to 34, 34
        // to 41, 41 to 46, 46 to 51 and 51 to 56. All share this pivot and the -70 degree tilt, so
        // with cube_r16 and cube_r18 they form one unbroken line.
        PartDefinition cube_r19 = raccordo37_5.addOrReplaceChild("cube_r19", CubeListBuilder.create().texOffs(350, 20).addBox(-1.0F, -1.0F, 16.0F, 1.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(350, 20).addBox(61.0F, -1.0F, 16.0F, 1.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-30.5F, -21.0F, -66.0F, -1.2217F, 0.0F, 0.0F));

        // Segment from z 23 to 28. It is hidden from p 0.73, together with fase_10_posteriore.
        PartDefinition raccordo32_5 = fase_10.addOrReplaceChild("raccordo32_5", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r20 = raccordo32_5.addOrReplaceChild("cube_r20", CubeListBuilder.create().texOffs(350, 20).addBox(-1.0F, -1.0F, 23.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(350, 20).addBox(61.0F, -1.0F, 23.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-30.5F, -21.0F, -66.0F, -1.2217F, 0.0F, 0.0F));

        // Segment from z 28 to 34, hidden from p 0.63.
        PartDefinition raccordo27_5 = fase_10.addOrReplaceChild("raccordo27_5", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r21 = raccordo27_5.addOrReplaceChild("cube_r21", CubeListBuilder.create().texOffs(350, 20).addBox(-1.0F, -1.0F, 28.0F, 1.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
        .texOffs(350, 20).addBox(61.0F, -1.0F, 28.0F, 1.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-30.5F, -21.0F, -66.0F, -1.2217F, 0.0F, 0.0F));

        // Segment from z 34 to 41. It is hidden from p 0.51, together with fase_9_posteriore.
        PartDefinition raccordo22 = fase_10.addOrReplaceChild("raccordo22", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r22 = raccordo22.addOrReplaceChild("cube_r22", CubeListBuilder.create().texOffs(350, 20).addBox(-1.0F, -1.0F, 34.0F, 1.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
        .texOffs(350, 20).addBox(61.0F, -1.0F, 34.0F, 1.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-30.5F, -21.0F, -66.0F, -1.2217F, 0.0F, 0.0F));

        // Segment from z 41 to 46, hidden from p 0.4.
        PartDefinition raccordo16_5 = fase_10.addOrReplaceChild("raccordo16_5", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r23 = raccordo16_5.addOrReplaceChild("cube_r23", CubeListBuilder.create().texOffs(350, 20).addBox(-1.0F, -1.0F, 41.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(350, 20).addBox(61.0F, -1.0F, 41.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-30.5F, -21.0F, -66.0F, -1.2217F, 0.0F, 0.0F));

        // Segment from z 46 to 51. It is hidden from p 0.25, together with fase_10_anteriore.
        PartDefinition raccordo11 = fase_10.addOrReplaceChild("raccordo11", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition cube_r24 = raccordo11.addOrReplaceChild("cube_r24", CubeListBuilder.create().texOffs(350, 20).addBox(-1.0F, -1.0F, 46.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(350, 20).addBox(61.0F, -1.0F, 46.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-30.5F, -21.0F, -66.0F, -1.2217F, 0.0F, 0.0F));

        // Farthest segment, from z 51 to 56, and the first to go, at p 0.16. The line therefore
        // shortens from its z 56 end back toward z -1 as the opening grows.
        PartDefinition raccordo5_5 = fase_10.addOrReplaceChild("raccordo5_5", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Same pivot and tilt as the other segments, so hiding this group leaves no gap in the
        // middle of the line, only a shorter line.
        PartDefinition cube_r25 = raccordo5_5.addOrReplaceChild("cube_r25", CubeListBuilder.create().texOffs(350, 20).addBox(-1.0F, -1.0F, 51.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F))
        .texOffs(350, 20).addBox(61.0F, -1.0F, 51.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-30.5F, -21.0F, -66.0F, -1.2217F, 0.0F, 0.0F));

        // Shares fase_10's factor of 45 and is hidden from p 0.25.
        PartDefinition fase_10_anteriore = vela.addOrReplaceChild("fase_10_anteriore", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        // A single 1-deep layer at z -79 to -78. It sits directly against the 2-deep box of
        // fase_10, which starts at -78.
        PartDefinition cube_r26 = fase_10_anteriore.addOrReplaceChild("cube_r26", CubeListBuilder.create().texOffs(333, 174).addBox(-53.0F, 0.0F, -79.0F, 53.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
        .texOffs(386, 174).addBox(0.0F, 0.0F, -79.0F, 54.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Shares fase_10's factor of 45 and is hidden from p 0.73.
        PartDefinition fase_10_posteriore = vela.addOrReplaceChild("fase_10_posteriore", CubeListBuilder.create(), PartPose.offset(0.0F, -68.0F, 66.0F));

        // A 2-deep layer from z -76 to -74, 4 high from y 0 like the other fase_10 pieces.
        PartDefinition cube_r27 = fase_10_posteriore.addOrReplaceChild("cube_r27", CubeListBuilder.create().texOffs(338, 174).addBox(-53.0F, 0.0F, -76.0F, 53.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(391, 174).addBox(0.0F, 0.0F, -76.0F, 54.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, -0.4189F, 0.0F, 0.0F));

        // Raised 10 by its offset. Its ten children form two rows of five: supporto to supporto5
        // pivot at x 29, and supporto6 to supporto10 at x -43. They are spread along z from -24 to
        // 25.
        PartDefinition supporti = all.addOrReplaceChild("supporti", CubeListBuilder.create(), PartPose.offset(0.0F, -10.0F, 0.0F));

        // Fourteen stacked bars whose lengths shrink going up, from 53 at y -2 to 3 for the 4-high
        // top box at y -30. With the pivot at x 29, the bottom bar spans x 1 to 54 and the top box
        // x 28 to 31.
        PartDefinition supporto = supporti.addOrReplaceChild("supporto", CubeListBuilder.create().texOffs(0, 204).addBox(-28.0F, -2.0F, -1.0F, 53.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(48, 198).addBox(-29.0F, -4.0F, -1.0F, 52.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(1, 195).addBox(-18.0F, -6.0F, -1.0F, 39.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(23, 195).addBox(-8.0F, -8.0F, -1.0F, 27.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(9, 192).addBox(-8.0F, -10.0F, -1.0F, 25.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 194).addBox(-8.0F, -12.0F, -1.0F, 23.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(20, 198).addBox(-4.0F, -14.0F, -1.0F, 17.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(52, 198).addBox(-4.0F, -16.0F, -1.0F, 15.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(39, 197).addBox(-4.0F, -18.0F, -1.0F, 13.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 199).addBox(-1.0F, -20.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(35, 192).addBox(-1.0F, -24.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(17, 197).addBox(-1.0F, -22.0F, -1.0F, 7.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(27, 202).addBox(-1.0F, -26.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(28, 201).addBox(-1.0F, -30.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(29.0F, 12.0F, -24.0F));

        // Same bar lengths as supporto, but the origins are shifted so the profile mirrors it
        // about x = 0. With the pivot at x -43, the bottom bar spans x -54 to -1 and the top box x
        // -31 to -28.
        PartDefinition supporto6 = supporti.addOrReplaceChild("supporto6", CubeListBuilder.create().texOffs(0, 204).addBox(-11.0F, -2.0F, -1.0F, 53.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(48, 198).addBox(-10.0F, -4.0F, -1.0F, 52.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(1, 195).addBox(-8.0F, -6.0F, -1.0F, 39.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(23, 195).addBox(-5.0F, -8.0F, -1.0F, 27.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(9, 192).addBox(-4.0F, -10.0F, -1.0F, 25.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 194).addBox(-2.0F, -12.0F, -1.0F, 23.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(20, 198).addBox(0.0F, -14.0F, -1.0F, 17.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(52, 198).addBox(2.0F, -16.0F, -1.0F, 15.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(39, 197).addBox(4.0F, -18.0F, -1.0F, 13.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 199).addBox(7.0F, -20.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(35, 192).addBox(9.0F, -24.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(17, 197).addBox(8.0F, -22.0F, -1.0F, 7.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(27, 202).addBox(11.0F, -26.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(28, 201).addBox(12.0F, -30.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-43.0F, 12.0F, -24.0F));

        // Same boxes as supporto6. Only the pivot z differs, -14 here, which pairs it with
        // supporto2 on the other side.
        PartDefinition supporto7 = supporti.addOrReplaceChild("supporto7", CubeListBuilder.create().texOffs(0, 204).addBox(-11.0F, -2.0F, -1.0F, 53.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(48, 198).addBox(-10.0F, -4.0F, -1.0F, 52.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(1, 195).addBox(-8.0F, -6.0F, -1.0F, 39.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(23, 195).addBox(-5.0F, -8.0F, -1.0F, 27.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(9, 192).addBox(-4.0F, -10.0F, -1.0F, 25.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 194).addBox(-2.0F, -12.0F, -1.0F, 23.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(20, 198).addBox(0.0F, -14.0F, -1.0F, 17.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(52, 198).addBox(2.0F, -16.0F, -1.0F, 15.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(39, 197).addBox(4.0F, -18.0F, -1.0F, 13.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 199).addBox(7.0F, -20.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(35, 192).addBox(9.0F, -24.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(17, 197).addBox(8.0F, -22.0F, -1.0F, 7.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(27, 202).addBox(11.0F, -26.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(28, 201).addBox(12.0F, -30.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-43.0F, 12.0F, -14.0F));

        // Same boxes as supporto6, at pivot z -1. Its counterpart supporto5 sits at z 0.
        PartDefinition supporto10 = supporti.addOrReplaceChild("supporto10", CubeListBuilder.create().texOffs(0, 204).addBox(-11.0F, -2.0F, -1.0F, 53.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(48, 198).addBox(-10.0F, -4.0F, -1.0F, 52.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(1, 195).addBox(-8.0F, -6.0F, -1.0F, 39.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(23, 195).addBox(-5.0F, -8.0F, -1.0F, 27.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(9, 192).addBox(-4.0F, -10.0F, -1.0F, 25.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 194).addBox(-2.0F, -12.0F, -1.0F, 23.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(20, 198).addBox(0.0F, -14.0F, -1.0F, 17.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(52, 198).addBox(2.0F, -16.0F, -1.0F, 15.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(39, 197).addBox(4.0F, -18.0F, -1.0F, 13.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 199).addBox(7.0F, -20.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(35, 192).addBox(9.0F, -24.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(17, 197).addBox(8.0F, -22.0F, -1.0F, 7.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(27, 202).addBox(11.0F, -26.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(28, 201).addBox(12.0F, -30.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-43.0F, 12.0F, -1.0F));

        // Same boxes as supporto6, at z 25, the rear end of the row, matching supporto4.
        PartDefinition supporto9 = supporti.addOrReplaceChild("supporto9", CubeListBuilder.create().texOffs(0, 204).addBox(-11.0F, -2.0F, -1.0F, 53.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(48, 198).addBox(-10.0F, -4.0F, -1.0F, 52.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(1, 195).addBox(-8.0F, -6.0F, -1.0F, 39.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(23, 195).addBox(-5.0F, -8.0F, -1.0F, 27.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(9, 192).addBox(-4.0F, -10.0F, -1.0F, 25.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 194).addBox(-2.0F, -12.0F, -1.0F, 23.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(20, 198).addBox(0.0F, -14.0F, -1.0F, 17.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(52, 198).addBox(2.0F, -16.0F, -1.0F, 15.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(39, 197).addBox(4.0F, -18.0F, -1.0F, 13.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 199).addBox(7.0F, -20.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(35, 192).addBox(9.0F, -24.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(17, 197).addBox(8.0F, -22.0F, -1.0F, 7.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(27, 202).addBox(11.0F, -26.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(28, 201).addBox(12.0F, -30.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-43.0F, 12.0F, 25.0F));

        // Same boxes as supporto6, at z 14, matching supporto3.
        PartDefinition supporto8 = supporti.addOrReplaceChild("supporto8", CubeListBuilder.create().texOffs(0, 204).addBox(-11.0F, -2.0F, -1.0F, 53.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(48, 198).addBox(-10.0F, -4.0F, -1.0F, 52.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(1, 195).addBox(-8.0F, -6.0F, -1.0F, 39.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(23, 195).addBox(-5.0F, -8.0F, -1.0F, 27.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(9, 192).addBox(-4.0F, -10.0F, -1.0F, 25.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 194).addBox(-2.0F, -12.0F, -1.0F, 23.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(20, 198).addBox(0.0F, -14.0F, -1.0F, 17.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(52, 198).addBox(2.0F, -16.0F, -1.0F, 15.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(39, 197).addBox(4.0F, -18.0F, -1.0F, 13.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 199).addBox(7.0F, -20.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(35, 192).addBox(9.0F, -24.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(17, 197).addBox(8.0F, -22.0F, -1.0F, 7.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(27, 202).addBox(11.0F, -26.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(28, 201).addBox(12.0F, -30.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-43.0F, 12.0F, 14.0F));

        // Same boxes as supporto, at z -14.
        PartDefinition supporto2 = supporti.addOrReplaceChild("supporto2", CubeListBuilder.create().texOffs(0, 204).addBox(-28.0F, -2.0F, -1.0F, 53.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(48, 198).addBox(-29.0F, -4.0F, -1.0F, 52.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(1, 195).addBox(-18.0F, -6.0F, -1.0F, 39.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(23, 195).addBox(-8.0F, -8.0F, -1.0F, 27.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(9, 192).addBox(-8.0F, -10.0F, -1.0F, 25.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 194).addBox(-8.0F, -12.0F, -1.0F, 23.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(20, 198).addBox(-4.0F, -14.0F, -1.0F, 17.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(52, 198).addBox(-4.0F, -16.0F, -1.0F, 15.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(39, 197).addBox(-4.0F, -18.0F, -1.0F, 13.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 199).addBox(-1.0F, -20.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(35, 192).addBox(-1.0F, -24.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(17, 197).addBox(-1.0F, -22.0F, -1.0F, 7.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(27, 202).addBox(-1.0F, -26.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(28, 201).addBox(-1.0F, -30.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(29.0F, 12.0F, -14.0F));

        // Same boxes as supporto, at z 14.
        PartDefinition supporto3 = supporti.addOrReplaceChild("supporto3", CubeListBuilder.create().texOffs(0, 204).addBox(-28.0F, -2.0F, -1.0F, 53.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(48, 198).addBox(-29.0F, -4.0F, -1.0F, 52.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(1, 195).addBox(-18.0F, -6.0F, -1.0F, 39.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(23, 195).addBox(-8.0F, -8.0F, -1.0F, 27.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(9, 192).addBox(-8.0F, -10.0F, -1.0F, 25.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 194).addBox(-8.0F, -12.0F, -1.0F, 23.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(20, 198).addBox(-4.0F, -14.0F, -1.0F, 17.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(52, 198).addBox(-4.0F, -16.0F, -1.0F, 15.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(39, 197).addBox(-4.0F, -18.0F, -1.0F, 13.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 199).addBox(-1.0F, -20.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(35, 192).addBox(-1.0F, -24.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(17, 197).addBox(-1.0F, -22.0F, -1.0F, 7.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(27, 202).addBox(-1.0F, -26.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(28, 201).addBox(-1.0F, -30.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(29.0F, 12.0F, 14.0F));

        // Same boxes as supporto, at z 25.
        PartDefinition supporto4 = supporti.addOrReplaceChild("supporto4", CubeListBuilder.create().texOffs(0, 204).addBox(-28.0F, -2.0F, -1.0F, 53.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(48, 198).addBox(-29.0F, -4.0F, -1.0F, 52.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(1, 195).addBox(-18.0F, -6.0F, -1.0F, 39.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(23, 195).addBox(-8.0F, -8.0F, -1.0F, 27.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(9, 192).addBox(-8.0F, -10.0F, -1.0F, 25.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 194).addBox(-8.0F, -12.0F, -1.0F, 23.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(20, 198).addBox(-4.0F, -14.0F, -1.0F, 17.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(52, 198).addBox(-4.0F, -16.0F, -1.0F, 15.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(39, 197).addBox(-4.0F, -18.0F, -1.0F, 13.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 199).addBox(-1.0F, -20.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(35, 192).addBox(-1.0F, -24.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(17, 197).addBox(-1.0F, -22.0F, -1.0F, 7.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(27, 202).addBox(-1.0F, -26.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(28, 201).addBox(-1.0F, -30.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(29.0F, 12.0F, 25.0F));

        // Same boxes as supporto, at z 0. That places it between supporto2 and supporto3 in the
        // x-positive row.
        PartDefinition supporto5 = supporti.addOrReplaceChild("supporto5", CubeListBuilder.create().texOffs(0, 204).addBox(-28.0F, -2.0F, -1.0F, 53.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(48, 198).addBox(-29.0F, -4.0F, -1.0F, 52.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(1, 195).addBox(-18.0F, -6.0F, -1.0F, 39.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(23, 195).addBox(-8.0F, -8.0F, -1.0F, 27.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(9, 192).addBox(-8.0F, -10.0F, -1.0F, 25.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 194).addBox(-8.0F, -12.0F, -1.0F, 23.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(20, 198).addBox(-4.0F, -14.0F, -1.0F, 17.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(52, 198).addBox(-4.0F, -16.0F, -1.0F, 15.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(39, 197).addBox(-4.0F, -18.0F, -1.0F, 13.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(13, 199).addBox(-1.0F, -20.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(35, 192).addBox(-1.0F, -24.0F, -1.0F, 6.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(17, 197).addBox(-1.0F, -22.0F, -1.0F, 7.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(27, 202).addBox(-1.0F, -26.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
        .texOffs(28, 201).addBox(-1.0F, -30.0F, -1.0F, 3.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(29.0F, 12.0F, 0.0F));

        // texOffs values are divided by these sizes to form texture coordinates. The texture image
        // used with this model therefore needs these 512 by 208 proportions for the boxes to pick
        // up the intended regions.
        return LayerDefinition.create(meshDefinition, 512, 208);
    }

   

    /**
     * Poses the model from the render state on each call. It writes only rotations and visible
     * flags on the stored groups. Pitch and roll are taken as radians, while rudderAngle and
     * openSail are converted from degrees and percent.
     */
    @Override
    public void setupAnim(EntityRenderState state) {
        // Any other state type returns before a part is touched. The groups then keep whatever
        // rotations and flags the previous call set.
        if (!(state instanceof CogRenderState shipState)) {
            return;
        }
        // Pitch goes straight into xRot and roll into zRot with no conversion, so the state has to
        // carry them in radians. Both rotate the whole tree about the pivot of all.
        this.all.xRot = shipState.pitch;
        this.all.zRot = shipState.roll;

        // rudderAngle is in degrees. A value of 30 becomes about 0.5236 rad and turns timone about
        // the vertical line at z 66 set in createBodyLayer.
        this.timone.yRot = shipState.rudderAngle * Mth.DEG_TO_RAD;

        // Rotate each sail band according to the sail opening
        float p = Math.abs(shipState.openSail / 100.0F);
        // p is the opening as a fraction: openSail 50 gives 0.5, and so does -50 because of abs. p
        // is not clamped. Multiplying by DEG_TO_RAD makes each factor below read as the band's
        // angle in degrees at p = 1.
        float t = p * Mth.DEG_TO_RAD;
        // At openSail 50, t = 0.5 × 0.017453 ≈ 0.008727. fase_2 turns about 0.048 rad (2.75
        // degrees) and fase_10 about 0.393 rad (22.5 degrees).
        this.fase_2.xRot = t * 5.5f;
        this.fase_3.xRot = t * 11f;
        this.fase_4.xRot = t * 16.5f;
        this.fase_5.xRot = t * 22f;
        this.fase_6.xRot = t * 27.5f;
        this.fase_7.xRot = t * 32.5f;
        this.fase_8.xRot = t * 37.5f;
        this.fase_9.xRot = t * 43f;
        // Copies fase_9's factor, so the two groups stay aligned.
        this.fase_9_posteriore.xRot = t * 43f;
        // All three fase_10 groups use 45, so the raccordo children and the anteriore and
        // posteriore layers follow one swing.
        this.fase_10.xRot = t * 45f;
        this.fase_10_anteriore.xRot = t * 45f;
        this.fase_10_posteriore.xRot = t * 45f;

        // Hide connecting pieces and band edges once the opening passes each threshold
        if (p >= 0.16) { this.raccordo5_5.visible = false; } else { this.raccordo5_5.visible = true; }
        // Each test sets visible in both branches, so lowering the opening again brings the parts
        // back. At p 0.6, for example, the hidden set is raccordo5_5, raccordo11,
        // fase_10_anteriore, raccordo16_5, raccordo22 and fase_9_posteriore.
        if (p >= 0.25) { this.raccordo11.visible = false; this.fase_10_anteriore.visible = false; } else { this.raccordo11.visible = true; this.fase_10_anteriore.visible = true; }
        if (p >= 0.4) { this.raccordo16_5.visible = false; } else { this.raccordo16_5.visible = true; }
        // The 0.51 threshold removes fase_9_posteriore together with the z 34 to 41 segment.
        if (p >= 0.51) { this.raccordo22.visible = false; this.fase_9_posteriore.visible = false; } else { this.raccordo22.visible = true; this.fase_9_posteriore.visible = true; }
        if (p >= 0.63) { this.raccordo27_5.visible = false; } else { this.raccordo27_5.visible = true; }
        // The 0.73 threshold removes fase_10_posteriore together with the z 23 to 28 segment.
        if (p >= 0.73) { this.raccordo32_5.visible = false; this.fase_10_posteriore.visible = false; } else { this.raccordo32_5.visible = true; this.fase_10_posteriore.visible = true; }
        if (p >= 0.84) { this.raccordo37_5.visible = false; } else { this.raccordo37_5.visible = true; }
        // raccordo43 goes last, at 0.99. At openSail 100 the only part of the line left is
        // cube_r16, which has no threshold.
        if (p >= 0.99) { this.raccordo43.visible = false; } else { this.raccordo43.visible = true; }

        // Part visibility based on build step
        final int step = shipState.step;
        // underConstruction keeps supporti visible at any step. Without it, supporti shows only
        // for steps below 5, which are exactly the steps where cime and vela are hidden.
        this.supporti.visible = (step < 5 || shipState.underConstruction);
        // sinkedStatus hides vela, and with it every band and connecting piece. cime still shows
        // from step 5 either way.
        this.vela.visible = (step >= 5 && !shipState.sinkedStatus);
        this.cime.visible = (step >= 5);
        // At step 3 without underConstruction, supporti, ponte, scafo, casotto, chiglia and bordo
        // show, while timone, albero, cime and vela stay hidden.
        this.timone.visible = (step >= 4);
        this.albero.visible = (step >= 4);
        this.ponte.visible = (step >= 3);
        this.scafo.visible = (step >= 3);
        this.casotto.visible = (step >= 3);
        // Step 2 is the first to show anything besides supporti. Steps 0 and 1, and any negative
        // step, show supporti alone.
        this.chiglia.visible = (step >= 2);
        this.bordo.visible = (step >= 2);
    }
}
