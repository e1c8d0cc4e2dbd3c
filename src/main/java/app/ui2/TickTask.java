package app.ui2;

import java.util.TimerTask;

public final class TickTask extends TimerTask
{
	public final DebugViewModel viewModel;

	public TickTask(DebugViewModel viewModel)
	{
		super();
		this.viewModel=viewModel;
	}//end 생성자

	@Override
	public final void run()
	{
		this.viewModel.tickCount++;
	}//end run
}//end class
