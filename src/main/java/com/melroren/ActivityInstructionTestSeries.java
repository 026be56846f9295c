package com.melroren;

import pojo.instruction.Instruction;

import retrofit2.Call;

import util.RequestInterface;

/**
 * Shows the instructions of the test in the content session; Start opens ActivityTestSeries.
 */
public class ActivityInstructionTestSeries extends ActivityInstruction
{
    /**
     * Only the endpoint and the target screen differ. The layout, session reads and callbacks all
     * come from ActivityInstruction.
     */
    @Override
    Call<Instruction> instructionCall(RequestInterface apiInterface, String subcat) {
        return apiInterface.getLiveTestInstruction(subcat);
    }

    @Override
    Class<?> testActivity() {
        return ActivityTestSeries.class;
    }
}
