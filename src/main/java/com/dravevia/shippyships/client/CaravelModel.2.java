package com.dravevia.shippyships.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.util.Mth;

/*
 * Caravel model. The animation sets the pitch, roll, rudder angle, sail-dependent
 * part angles and the visibility of the hull, mast, rigging and sail parts based on
 * the render state.
 */
public class CaravelModel extends EntityModel<EntityRenderState> {
	private final ModelPart all;
	private final ModelPart scafo;
	private final ModelPart bordo;
	private final ModelPart bordo2;
	private final ModelPart albero;
	private final ModelPart chiglia;
	private final ModelPart asse_anteriore;
	private final ModelPart fasi_anteriori;
	private final ModelPart fase40;
	private final ModelPart fase40bis;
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
	private final ModelPart asse_medio;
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
	private final ModelPart mfase40;
	private final ModelPart mfase40bis;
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
	private final ModelPart timone;
	private final ModelPart cime;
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

	@Override
	public void setupAnim(EntityRenderState state) {
		if (state instanceof CaravelRenderState sloopState) {
			all.xRot = sloopState.pitch;
			all.zRot = sloopState.roll;
			timone.yRot = sloopState.rudderAngle * ((float) Math.PI / 180f);

			float fases = Math.abs(sloopState.openSail/100f);
			float ftorad = fases*(Mth.PI / 180);
			fase1_5.xRot=(float) -Math.PI/120;
			fase3.xRot=Math.min(ftorad*-3, (float) -Math.PI/60);
			fase4_5.xRot=Math.min(ftorad*-4.5f, (float) -Math.PI/60);
			fase6.xRot=Math.min(ftorad*-6, (float) -Math.PI/60);
			fase7_5.xRot=Math.min(ftorad*-7.5f, (float) -Math.PI/60);
			fase9.xRot=Math.min(ftorad*-9, (float) -Math.PI/60);
			fase10_5.xRot=Math.min(ftorad*-10.5f, (float) -Math.PI/60);
			fase12.xRot=Math.min(ftorad*-12, (float) -Math.PI/60);
			fase13_5.xRot=Math.min(ftorad*-13.5f, (float) -Math.PI/60);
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
			fase30.xRot=Math.min(ftorad*-30, (float) -Math.PI/60);
			fase31_5.xRot=Math.min(ftorad*-31.5f, (float) -Math.PI/60);
			fase33.xRot=Math.min(ftorad*-33, (float) -Math.PI/60);
			fase34_5.xRot=Math.min(ftorad*-34.5f, (float) -Math.PI/60);
			fase36.xRot=Math.min(ftorad*-36, (float) -Math.PI/60);
			fase37_5.xRot=Math.min(ftorad*-37.5f, (float) -Math.PI/60);
			fase39.xRot=Math.min(ftorad*-39, (float) -Math.PI/60);
			fase40.xRot=Math.min(ftorad*-40, (float) -Math.PI/40);
			fase40bis.xRot=fase40.xRot;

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
			mfase40.xRot=Math.min(ftorad*-40, (float) -Math.PI/40);
			mfase40bis.xRot=mfase40.xRot;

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
			pfase40.xRot=Math.min(ftorad*-40, (float) -Math.PI/40);
			pfase40bis.xRot=pfase40.xRot;
			
			if (fases >= 0.5f) {
				fase40bis.visible=false;
			} else {
				fase40bis.visible=true;
			}
			if (fases >= 0.5f) {
				mfase40bis.visible=false;
			} else {
				mfase40bis.visible=true;
			}
			if (fases >= 0.5f) {
				pfase40bis.visible=false;
			} else {
				pfase40bis.visible=true;
			}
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
			if (fases >= 0.975f) {
				r25.visible=false;
			} else {
				r25.visible=true;
			}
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
			if (fases >= 0.975f) {
				ar18.visible=false;
			} else {
				ar18.visible=true;
			}
			int step=sloopState.step;
			if (step >= 5 && !sloopState.underConstruction) {
				supporti.visible=false;
			} else {
				supporti.visible=true;
			}
			if (step >= 5 && !sloopState.sinkedStatus) {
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
			if (step >= 3) {
				scafo.visible=true;
			} else{
				scafo.visible=false;
			}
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
