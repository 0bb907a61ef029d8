/*
 * Defines the sailboat's geometry as one root part named "all" with hull, mast, rudder, rigging,
 * support and three-segment sail children. Each frame it poses the model from a
 * SailboatRenderState. Pitch and roll tilt the whole ship, the rudder turns with the rudder angle,
 * the lower sail segments swing with the sail opening, and parts appear one build step at a time.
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

public class SailboatModel extends EntityModel<EntityRenderState> {

    /**
     * Only the parts that setupAnim moves or hides are kept. The upper sail segment is defined but
     * never stored.
     */
    private final ModelPart all;
    private final ModelPart bordo;
    private final ModelPart scafo;
    private final ModelPart chiglia;
    private final ModelPart timone;
    private final ModelPart albero;
    private final ModelPart cime;
    private final ModelPart vela;
    private final ModelPart fase_2;
    private final ModelPart fase_3;
    private final ModelPart supporti;

    public SailboatModel(ModelPart root) {
        super(root);
        this.all = root.getChild("all");
        this.bordo = all.getChild("bordo");
        this.scafo = all.getChild("scafo");
        this.chiglia = all.getChild("chiglia");
        this.timone = all.getChild("timone");
        this.albero = all.getChild("albero");
        this.cime = all.getChild("cime");
        this.vela = all.getChild("vela");
        this.fase_2 = vela.getChild("fase_2");
        this.fase_3 = vela.getChild("fase_3");
        this.supporti = all.getChild("supporti");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // The root sits 22 model pixels down, and every box below is in pixels relative to it.
        PartDefinition all = partDefinition.addOrReplaceChild("all", CubeListBuilder.create(), PartPose.offset(0.0F, 22.0F, 0.0F));
        all.addOrReplaceChild("bordo", CubeListBuilder.create().texOffs(0, 0).addBox(-8.0F, -6.0F, -20.0F, 16.0F, 4.0F, 40.0F), PartPose.ZERO);
        all.addOrReplaceChild("scafo", CubeListBuilder.create().texOffs(0, 0).addBox(-7.0F, -2.0F, -18.0F, 14.0F, 4.0F, 36.0F), PartPose.ZERO);
        all.addOrReplaceChild("chiglia", CubeListBuilder.create().texOffs(0, 0).addBox(-1.0F, 2.0F, -20.0F, 2.0F, 2.0F, 40.0F), PartPose.ZERO);
        all.addOrReplaceChild("timone", CubeListBuilder.create().texOffs(0, 0).addBox(-0.5F, -4.0F, 0.0F, 1.0F, 8.0F, 4.0F), PartPose.offset(0.0F, 0.0F, 20.0F));
        all.addOrReplaceChild("albero", CubeListBuilder.create().texOffs(0, 0).addBox(-1.0F, -48.0F, -1.0F, 2.0F, 44.0F, 2.0F), PartPose.ZERO);
        all.addOrReplaceChild("cime", CubeListBuilder.create().texOffs(0, 0).addBox(-0.5F, -48.0F, -18.0F, 1.0F, 1.0F, 36.0F), PartPose.ZERO);
        // The sail group hangs from near the top of the mast, with its three 12-pixel segments
        // stacked downward from it.
        PartDefinition vela = all.addOrReplaceChild("vela", CubeListBuilder.create(), PartPose.offset(0.0F, -46.0F, -2.0F));
        vela.addOrReplaceChild("fase_1", CubeListBuilder.create().texOffs(337, 81).addBox(-12.0F, 0.0F, 0.0F, 24.0F, 12.0F, 1.0F), PartPose.ZERO);
        vela.addOrReplaceChild("fase_2", CubeListBuilder.create().texOffs(337, 93).addBox(-12.0F, 12.0F, 0.0F, 24.0F, 12.0F, 1.0F), PartPose.ZERO);
        vela.addOrReplaceChild("fase_3", CubeListBuilder.create().texOffs(337, 105).addBox(-12.0F, 24.0F, 0.0F, 24.0F, 12.0F, 1.0F), PartPose.ZERO);
        all.addOrReplaceChild("supporti", CubeListBuilder.create().texOffs(0, 0).addBox(-10.0F, 2.0F, -16.0F, 20.0F, 2.0F, 32.0F), PartPose.ZERO);

        return LayerDefinition.create(meshDefinition, 512, 208);
    }

    @Override
    public void setupAnim(EntityRenderState state) {
        // Any other state type leaves the pose untouched.
        if (!(state instanceof SailboatRenderState shipState)) {
            return;
        }
        this.all.xRot = shipState.pitch;
        this.all.zRot = shipState.roll;

        this.timone.yRot = shipState.rudderAngle * Mth.DEG_TO_RAD;

        // Tilts the middle segment by up to 20 degrees and the bottom one by up to 40. For
        // example, a half-open sail gives 10 and 20 degrees.
        float p = Math.abs(shipState.openSail / 100.0F);
        float t = p * Mth.DEG_TO_RAD;
        this.fase_2.xRot = t * 20f;
        this.fase_3.xRot = t * 40f;

        // Parts show cumulatively. Step 2 adds bordo and chiglia, step 3 adds scafo, step 4 adds
        // albero and timone, and step 5 adds cime and vela. supporti shows before step 5 or while
        // under construction, and the sail hides once sunk.
        final int step = shipState.step;
        this.supporti.visible = (step < 5 || shipState.underConstruction);
        this.vela.visible = (step >= 5 && !shipState.sinkedStatus);
        this.cime.visible = (step >= 5);
        this.timone.visible = (step >= 4);
        this.albero.visible = (step >= 4);
        this.scafo.visible = (step >= 3);
        this.chiglia.visible = (step >= 2);
        this.bordo.visible = (step >= 2);
    }
}
