// Stand-in for Blaze3D's PoseStack: a stack of 2D poses, each a translation {x, y} and a scale {x, y}.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[] {0, 0, 1, 1});
    }

    // pushPose()
    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    // translate(x, y, z)
    public void m_252880_(float x, float y, float z) {
        // Ignores z, unlike the real 3D PoseStack.
        float[] p = poses.peek();
        p[0] += p[2] * x;
        p[1] += p[3] * y;
    }

    // scale(x, y, z)
    public void m_85841_(float x, float y, float z) {
        float[] p = poses.peek();
        p[2] *= x;
        p[3] *= y;
    }

    // popPose()
    public void m_85849_() {
        poses.pop();
    }

    public float[] last() {
        return poses.peek();
    }
}
