/*
 * Draws a gomoku board and lets players place stones by touch, either two people taking turns or
 * one person against an automatic opponent. The board is a rows×cols grid of ints, where 0 is
 * empty, 1 is drawn black and 2 is drawn white. Drawing, win checks and the automatic reply all
 * read that grid, while moveHistory records every placement in order for undo and for choosing
 * where the reply goes. After a stone is written, hasFiveInRow checks it against currentPlayer, so
 * currentPlayer must name the side that just moved at that moment. Wins, draws and resignations
 * are shown in dialogs built from the GameCallback, which must be set first or no dialog appears.
 */
package com.torrerix.component.view

import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.widget.Toast

import com.torrerix.component.dialog.StepFiveChessFinalPVPDialog
import com.torrerix.component.dialog.StepFiveChessFinalPveDialog

import java.util.Random

import unnamed.o00oO8oou3007bjcy

class ChessBoardView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,

    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.view.View(context, attrs, defStyleAttr) {
    /**
     * One placed stone; player holds the board value written at (row, col).
     */
    data class Move(val row: Int, val col: Int, val player: Int)

    // PVE模式标识
    private var pveMode: Boolean = false

    /**
     * Restarting is needed because restartGame picks sides and the first mover differently in each
     * mode.
     */
    fun setMode(enabled: Boolean) {
        pveMode = enabled
        restartGame()  // 切换模式时重置游戏
    }
    // 游戏结束状态锁
    private var gameOver = false
    /**
     * Board value of the side to move, and also the value hasFiveInRow looks for.
     */
    private var currentPlayer = 1
    /**
     * Spacing between grid lines in pixels; it stays zero until onSizeChanged runs.
     */
    private var cellSize = 0f
    private var gridMargin = 4f
    // 游戏结果回调
    private var gameCallback: GameCallback? = null

    /**
     * Must be called before any result dialog can appear, because every dialog here is built
     * inside gameCallback?.let.
     */
    fun setGameCallback(callback: GameCallback) {
        gameCallback = callback
    }
    // 行列数属性（动态配置）
    var rows: Int = 15
        set(value) {
            // Values below 5 become 5 (rows = 3 gives 5), since a smaller board could never hold
            // five in a row; resetBoard then rebuilds the array at the new size and drops placed
            // stones.
            field = value.coerceAtLeast(5) // 最小5行限制
            resetBoard()
        }
    var cols: Int = 15
        set(value) {
            field = value.coerceAtLeast(5) // 最小5列限制
            resetBoard()
        }
    /**
     * Indexed as board[row][col]; the rows and cols setters replace the whole array, so no code
     * should keep an old reference to it.
     */
    private var board = Array(rows) { IntArray(cols) }

    // 游戏结果回调接口
    interface GameCallback {
        /**
         * Run from a result dialog's onExit action.
         */
        fun onConfirm()
        /**
         * Run from a result dialog's again action.
         */
        fun onCancel()
        /**
         * Read each time a dialog is built and passed in as its timer text.
         */
        fun getMessage(): String // 动态获取提示信息
    }


    /**
     * These colors are parsed once at construction; Color.parseColor throws
     * IllegalArgumentException for a string it cannot read as a color.
     */
    private val boardColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
    private val strokeColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
    private val gridColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
    /**
     * Every placement, human or automatic, in order; undoMove pops from its end and makeAiMove
     * searches it backwards.
     */
    private val moveHistory = mutableListOf<Move>()

    private val backgroundPaint = Paint().apply {
        color = boardColor
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint().apply {
        color = strokeColor
        style = Paint.Style.STROKE
        strokeWidth = 8f
    }

    private val gridPaint = Paint().apply {
        color = gridColor
        strokeWidth = 1.8f
    }

    /**
     * Anti-aliased so round stones get smooth edges; drawPieces changes its color and shadow for
     * each stone.
     */
    private val piecePaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
        style = android.graphics.Paint.Style.FILL
    }

    /**
     * Centers the grid horizontally: with width 1080, cellSize 61.2 and 15 columns, left = (1080 −
     * 61.2×14)/2 = 111.6.
     */
    private fun drawGrid(canvas: android.graphics.Canvas) {
        val left = (width - cellSize * (cols - 1)) / 2
        val top = gridMargin * 2
        val right = width - left
        val bottom = height - top

        // Horizontal lines use left as their starting y, the same offset drawPieces and
        // onTouchEvent use for rows, so stones and touches line up with these lines.
        for (i in 0 until rows) {
            val y = left + i * cellSize
            canvas.drawLine(left, y, right, y, gridPaint)
        }
        for (i in 0 until cols) {
            val x = left + i * cellSize
            canvas.drawLine(x, left + gridMargin, x, bottom - left - gridMargin, gridPaint)
        }
    }

    private fun resetBoard() {
        // Calls requestLayout as well as invalidate, because the grid's dimensions changed.
        board = Array(rows) { IntArray(cols) }
        requestLayout()
        invalidate()
    }
    /**
     * Draw dialogs pass player 0, and the current mode decides whether the PVE or the PVP dialog
     * is used.
     */
    private fun showDrawResult() {
        gameCallback?.let { callback ->
            val dialog = if (pveMode) {
                StepFiveChessFinalPveDialog(
                    context = context,
                    player = 0, // 特殊代码表示平局
                    timer = callback.getMessage(),
                    onExit = { gameCallback?.onConfirm() },
                    again = { gameCallback?.onCancel() }
                )
            } else {

                StepFiveChessFinalPVPDialog(
                    context = context,
                    player = 0, // 特殊代码表示平局
                    timer = callback.getMessage(),
                    onExit = { gameCallback?.onConfirm() },
                    again = { gameCallback?.onCancel() }
                )
            }
            dialog.show()
        }
    }
    /**
     * In PVE, only a win by humanPlayer opens a dialog here; a win by the automatic side shows
     * nothing.
     */
    private fun showWinner(){
        if (pveMode) {
            // PVE模式，只在玩家胜利时弹窗
           if (currentPlayer == humanPlayer) {showPveWinner()}

        } else {
            // PVP模式
            showPvpWinner()

        }
    }
    // PVP胜利弹窗
    private fun showPvpWinner() {
        // The winner is currentPlayer, which onTouchEvent has not yet switched when this runs.
        gameCallback?.let { callback ->
            StepFiveChessFinalPVPDialog(
                context = context,
                player = currentPlayer,
                timer = callback.getMessage(),
                onExit = { gameCallback?.onConfirm() },
                again = { gameCallback?.onCancel() }
            ).show()
        }
    }
    // AI落子逻辑
    private fun placePiece(row: Int, col: Int) {
        // Always writes aiPlayer, so only the automatic reply path should call this.
        board[row][col] = aiPlayer
        moveHistory.add(Move(row, col, aiPlayer))

        // hasFiveInRow compares against currentPlayer, which onTouchEvent or restartGame has
        // already set to aiPlayer before the reply runs.
        if (hasFiveInRow(row, col)) {
            gameOver = true
            showWinner()
        } else {
            // Hands the turn back, so the next touch places humanPlayer's stone.
            currentPlayer = humanPlayer
        }
        invalidate()
    }


    // PVE胜利弹窗

    private fun showPveWinner() {
        // Player 1 means the human won and 2 the other side; showWinner only reaches this when
        // currentPlayer is humanPlayer, so there it passes 1.
        gameCallback?.let { callback ->
            StepFiveChessFinalPveDialog(
                context = context,
                player = if (currentPlayer == humanPlayer) 1 else 2,
                timer = callback.getMessage(),
                onExit = { gameCallback?.onConfirm() },
                again = { gameCallback?.onCancel() }
            ).show()
        }
    }



    private fun isBoardFull(): Boolean {
        // True only when no cell holds 0; each call scans up to rows×cols cells.
        return board.all { row -> row.all { it != 0 } }
    }


    private fun drawPieces(canvas: android.graphics.Canvas) {
        // The radius is 0.4 of a cell, so a stone is 0.8 of a cell wide and neighbouring stones
        // leave a gap.
        val radius = 0.4f* cellSize
        val offset = (width - cellSize * (cols - 1)) / 2

        for (i in 0 until rows) {
            for (j in 0 until cols) {
                if (board[i][j] != 0) {
                    // Column maps to x and row maps to y, with one offset for both axes, as in
                    // drawGrid.
                    val x = j * cellSize + offset
                    val y = i * cellSize + offset

                    // The shadow is set per stone and is darker under black; it is cleared after
                    // the loop so the shared paint carries no shadow into later draws.
                    piecePaint.setShadowLayer(6f, 2f, 2f, if (board[i][j] == 1)
                        android.graphics.Color.argb(100, 0, 0, 0)
                    else
                        android.graphics.Color.argb(80, 105, 105, 105))

                    piecePaint.color = if (board[i][j] == 1)
                        android.graphics.Color.BLACK else android.graphics.Color.WHITE

                    canvas.drawCircle(x, y, radius, piecePaint)
                }
            }
        }
        piecePaint.clearShadowLayer()
    }
    /**
     * Board values of the two sides in PVE; restartGame assigns them at random.
     */
    var humanPlayer = 1
    var aiPlayer = 2

    /**
     * Clears the array in place instead of allocating a new one, so board keeps its current size.
     */
    fun restartGame() {
    board.forEach { it.fill(0) }

    if (pveMode) {
        // Coin flip; whichever side moves first gets value 1, which drawPieces draws black.
        val isHumanFirst = Random().nextBoolean() // 50%概率
        humanPlayer = if (isHumanFirst) 1 else 2
        aiPlayer = if (isHumanFirst) 2 else 1
        currentPlayer = if (isHumanFirst) humanPlayer else aiPlayer

        if (currentPlayer == aiPlayer) {
            // Posted rather than called directly, so the reply runs after the current call returns
            // on the UI thread.
            post { makeAiMove() }
        }
    } else {

        currentPlayer = 1
    }


    currentPlayer = 1
    // Unlocks touches, which onTouchEvent ignores while gameOver is set.
    gameOver = false // 重置游戏状态
    moveHistory.clear()
    invalidate()


}

    /**
     * Order matters: background first, then grid, then stones on top.
     */
    override fun onDraw(canvas: android.graphics.Canvas) {
        drawBackground(canvas)
        drawGrid(canvas)
        drawPieces(canvas)
    }

    // AI落子：跟随玩家最后一步
    private fun makeAiMove() {
        // 获取玩家最后一步（默认可能为空的情况）
        val lastHumanMove = moveHistory.lastOrNull { it.player ==humanPlayer }

        // With no human stone yet, as when the automatic side opens the game, any empty cell may
        // be chosen.
        if (lastHumanMove == null) {

            findRandomEmptyCell()?.let { placePiece(it.first, it.second) }
           return

        }

        // 八方向周围空位
        val directions = listOf(
            -1 to -1, -1 to 0, -1 to 1,
            0 to -1, 0 to 1,
            1 to -1, 1 to 0, 1 to 1
        )
        // Collects the empty neighbours of the human's last stone; a stone at (0,0) can offer only
        // (0,1), (1,0) and (1,1).
        val candidates = mutableListOf<Pair<Int, Int>>()

        for ((dx, dy) in directions) {
            val row = lastHumanMove.row + dx
            val col = lastHumanMove.col + dy
            if (row < 0 || row >= rows || col < 0 || col >= cols) continue
            if (board[row][col] == 0) {
                candidates.add(Pair(row, col))
            }
        }

        // When every neighbour is taken, any empty cell is used instead; on a full board nothing
        // is placed.
        if (candidates.isEmpty()) {
            // 备用策略：随机合法位置
            findRandomEmptyCell()?.let { placePiece(it.first, it.second) }
            return
        }

        // 使用Kotlin扩展函数直接选择
        candidates.randomOrNull()?.let { (row, col) ->
            placePiece(row, col)
        }
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Fits the larger of rows and cols into 85% of the shorter view edge: a 1080×1920 view
        // with a 15×15 board gives 1080×0.85/15 = 61.2.
        cellSize = width.coerceAtMost(height) * 0.85f / rows.coerceAtLeast(cols)

        // With the 1.8 stroke width this gives 3.6 px.
        gridMargin = gridPaint.strokeWidth * 2 // 动态计算

    }

    private fun drawBackground(canvas: android.graphics.Canvas) {
        // The border is drawn over the fill; with an 8px stroke centered on the view edge, half of
        // it falls outside the view.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), borderPaint)
    }

    /**
     * Cleared by undoMove and set again by the next accepted touch, allowing one undo per
     * placement.
     */
    private var canUndo = true // 撤销状态锁

        override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false after the game ends lets the touch pass on to other views.
        if (gameOver) return false
            if (event.action == MotionEvent.ACTION_DOWN) {
                val left = (width - cellSize * (cols - 1)) / 2

                // 计算精确行列坐标
                val col = ((event.x - left) + cellSize / 2) / cellSize
                // Adding half a cell before dividing rounds to the nearest line: with left 111.6
                // and cellSize 61.2, a touch at x 200 gives (88.4+30.6)/61.2 ≈ 1.94, which
                // truncates to column 1.
                val row = ((event.y - left) + cellSize / 2) / cellSize

                // 有效性检查
                if (!(col >= 0f && col <= cols && row >= 0f && row <= rows)) {
                    // Values up to cols or rows still pass this check and are clamped to the last
                    // index next.
                    return false
                }

                // 计算最终落子坐标
                val finalRow = row.toInt().coerceIn(0, rows - 1)
                val finalCol = col.toInt().coerceIn(0, cols - 1)

                // 格子占用检查
                if (board[finalRow][finalCol] != 0) {
                    // A touch on an occupied cell is consumed but ignored, and the turn does not
                    // change.
                    return true
                }

                // 双方共用落子逻辑
                val playerType = currentPlayer      // 记录当前玩家
                // Whatever currentPlayer holds is written, for either side in PVP and for the
                // human in PVE.
                board[finalRow][finalCol] = playerType
                moveHistory.add(Move(finalRow, finalCol, playerType))

                // 胜利判定
                if (hasFiveInRow(finalRow, finalCol)) {
                    gameOver = true
                    showWinner()
                }
                // 平局判定
                else if (isBoardFull()) {
                    gameOver = true
                    showDrawResult()
                }


                else {
                    // Alternates between 1 and 2.
                    currentPlayer =if(currentPlayer==1)2 else 1 // 切换玩家
                            // 关键分支：PVE模式触发AI行动
                    if (pveMode && !gameOver) {
                        // In PVE the turn is then forced to aiPlayer before the reply is posted,
                        // because placePiece and hasFiveInRow read currentPlayer.
                        currentPlayer = aiPlayer // 切换到AI玩家
                        post { makeAiMove() } // 触发AI落子
                    }


                    }

                // Re-arms undo after every accepted placement.
                canUndo = true


                invalidate()
                return true
            }

        return super.onTouchEvent(event)
    }
/**
 * Counts the new stone plus matching stones in both directions along each of four lines; three to
 * the right and one to the left give 1+3+1 = 5, a win, and longer runs also win.
 */
private fun hasFiveInRow(row: Int, col: Int): Boolean {
    val directions = arrayOf(
        Pair(0, 1), // 横向
        Pair(1, 0), // 纵向
        Pair(1, 1), // 主对角线
        Pair(1, -1) // 副对角线
    )

    for ((dx, dy) in directions) {
        var count = 1
        // 正向延伸
        var x = row + dx
        var y = col + dy
        // Stops at the board edge or at the first cell not holding currentPlayer, so currentPlayer
        // must equal the stone just placed.
        while (x in 0 until rows && y in 0 until cols && board[x][y] == currentPlayer) {
            count++
            x += dx
            y += dy
        }
        // 反向延伸
        x = row - dx
        y = col - dy
        while (x in 0 until rows && y in 0 until cols && board[x][y] == currentPlayer) {
            count++
            x -= dx
            y -= dy
        }

        if (count >= 5) return true
    }
    return false
}



        /**
         * Allows one undo per placement; a second call before the next touch only shows a toast.
         */
        fun undoMove() {
            if (!canUndo) {
                Toast.makeText(context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                return
            }

            // Does nothing once the game is over or when no moves exist.
            if (gameOver || moveHistory.isEmpty()) return

            if (pveMode) {
                // PVE模式：每次落子后仅允许撤销一次
                if (moveHistory.size >= 2) {
                    // Removes the last two entries, normally the automatic reply and the human
                    // stone before it, then gives the turn to humanPlayer.
                    repeat(2) { // 撤销玩家和AI的落子
                        val lastMove = moveHistory.removeLast()
                        board[lastMove.row][lastMove.col] = 0
                    }
                    currentPlayer = humanPlayer // 恢复玩家回合
                } else if (moveHistory.size == 1) {
                    // 边界情况：只有一步棋
                    if (currentPlayer == humanPlayer) return // 已经是玩家回合
                    // A lone stone is removed only when the turn is not humanPlayer's, and the
                    // turn then goes to aiPlayer.
                    val lastMove = moveHistory.removeLast()
                    board[lastMove.row][lastMove.col] = 0
                    currentPlayer = aiPlayer // 切换回AI回合
                }
            } else {
                // PVP模式：撤销上一步
                val lastMove = moveHistory.removeLast()
                board[lastMove.row][lastMove.col] = 0
                // The turn returns to whoever placed the removed stone, so undoing a stone of
                // player 2 makes it player 2's move.
                currentPlayer = lastMove.player // 直接切换上一个玩家
            }

            canUndo = false
            invalidate()
        }
    /**
     * Resignation in PVE: with at least one stone placed it opens the PVE dialog with player 2,
     * the value showPveWinner uses for a non-human winner; otherwise it shows a toast.
     */
    fun showPveLoser() {
        if (moveHistory.size > 0) {
            gameCallback?.let { callback ->
                StepFiveChessFinalPveDialog(
                    context = context,
                    player = 2,
                    timer = callback.getMessage(),
                    onExit = { gameCallback?.onConfirm() },
                    again = { gameCallback?.onCancel() }
                ).show()
            }
        } else {

            Toast.makeText(context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_LONG).show()
        }

    }
    // PVP模式认输
    fun showPvpLoser() {
        // Resignation in PVP names the other side as winner, so with currentPlayer 1 the dialog
        // gets 2.
        if (moveHistory.size > 0) {
            gameCallback?.let { callback ->
                StepFiveChessFinalPVPDialog(
                    context = context,
                    player = if (currentPlayer == 1) 2 else 1,
                    timer = callback.getMessage(),
                    onExit = { gameCallback?.onConfirm() },
                    again = { gameCallback?.onCancel() }
                ).show()
            }
        } else {

            Toast.makeText(context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_LONG).show()
        }

    }


    /**
     * Gathers every empty cell and picks one at random with equal chance; returns null when the
     * board is full.
     */
    private fun findRandomEmptyCell(): Pair<Int, Int>? {
        val emptyCells = mutableListOf<Pair<Int, Int>>()
        for (i in 0 until rows) {
            for (j in 0 until cols) {
                if (board[i][j] == 0) {
                    emptyCells.add(i to j)
                }
            }
        }
        return emptyCells.randomOrNull()
    }
}
