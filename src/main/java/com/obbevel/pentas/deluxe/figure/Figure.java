package com.obbevel.pentas.deluxe.figure;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Generic figure.
 */
public abstract class Figure
{
	/**
	 * Figure cell orientations. Each orientation is described by list of cell
	 * points that are occupied by figure.
	 */
	Vector<Vector<Point>> orientations;

	/**
	 * Keyed by cell count, and only size 5 is filled, so looking up any other size gets null.
	 */
	static Map<Integer, Vector<Figure>> figuresBySize = new TreeMap<Integer, Vector<Figure>>();
	static
	{
		// Create figures container
		Vector<Figure> pentasFigures = new Vector<Figure>();
		// List order fixes the ids used by figureAt and indexOfFigure, so reordering changes which
		// figure an id means. Each figure is built once here and shared from then on.
		pentasFigures.add(new TPentomino());
		pentasFigures.add(new IPentomino());
		pentasFigures.add(new VPentomino());
		pentasFigures.add(new NPentomino());
		pentasFigures.add(new XPentomino());
		pentasFigures.add(new PPentomino());
		pentasFigures.add(new UPentomino());
		pentasFigures.add(new PentasLevelOne());
		pentasFigures.add(new PentasLevelThree());
		pentasFigures.add(new FPentomino());
		pentasFigures.add(new WPentomino());
		pentasFigures.add(new YPentomino());

		figuresBySize.put(5, pentasFigures);
	}

	public Figure()
	{
		// Runs before subclass field initializers, so buildOrientations must set orientations and
		// must not read the subclass's own instance fields.
		buildOrientations();
	}

	// Минимальные столбец и строка среди точек фигуры и заданной ячейки
	private static Point minimum(Vector<Point> figure, int column, int row)
	{
		// Starts from the given cell, so the result is never above or left of it. Example: points
		// at rows 4 and 5 and columns 2 and 3, with cell (column 1, row 6), give column 1, row 4.
		Point min = new Point(column, row);
		for (Point point : figure)
		{
			if (point.getRow() < min.getRow())
			{
				min.setRow(point.getRow());
			}
			if (point.getColumn() < min.getColumn())
			{
				min.setColumn(point.getColumn());
			}
		}
		return min;
	}

	/**
	 * Определяет будет ли данную фигуру можно разместить над одним из полей.
	 * 
	 * @param figure
	 *            Какая фигура нужно проверить
	 * @param column
	 *            В какой столбец перетаскивается фигура
	 * @param row
	 *            В какую строку перетаскивается фигура
	 * @return True, в случае если фигуру можно разместить над полем в любой из
	 *         ее ориентации
	 */
	public boolean fits(Vector<Point> figure, int column, int row)
	{
		// Tries up to 16 anchors, the minimum column minus 0 to 3 with the minimum row minus 0 to
		// 3, and skips any anchor below zero. It returns true once every figure point falls on
		// some orientation. The given cell only lowers the minimum and is never matched itself.
		// Example: a minimum of column 2, row 1 tries columns 2, 1 and 0 with rows 1 and 0, six
		// anchors in all.
		Point min = minimum(figure, column, row);
		
		// Перебираем смещения до трех ячеек влево и вверх и смотрим,
		// совпадает ли фигура с какой-нибудь из ориентаций
		return matchesOrientation(figure, min.getColumn(), min.getRow())
				|| (min.getColumn() > 0 && (matchesOrientation(figure, min.getColumn() - 1, min.getRow())
						|| (min.getRow() > 0 && (matchesOrientation(figure, min.getColumn() - 1, min.getRow() - 1)
						|| (min.getRow() > 1 && (matchesOrientation(figure, min.getColumn() - 1, min.getRow() - 2)
						|| (min.getRow() > 2 && matchesOrientation(figure, min.getColumn() - 1, min.getRow() - 3))))))))
				|| (min.getColumn() > 1 && (matchesOrientation(figure, min.getColumn() - 2, min.getRow())
						|| (min.getRow() > 0 && (matchesOrientation(figure, min.getColumn() - 2, min.getRow() - 1)
						|| (min.getRow() > 1 && (matchesOrientation(figure, min.getColumn() - 2, min.getRow() - 2)
						|| (min.getRow() > 2 && matchesOrientation(figure, min.getColumn() - 2, min.getRow() - 3))))))))
				|| (min.getColumn() > 2 && (matchesOrientation(figure, min.getColumn() - 3, min.getRow())
						|| (min.getRow() > 0 && (matchesOrientation(figure, min.getColumn() - 3, min.getRow() - 1)
						|| (min.getRow() > 1 && (matchesOrientation(figure, min.getColumn() - 3, min.getRow() - 2)
						|| (min.getRow() > 2 && matchesOrientation(figure, min.getColumn() - 3, min.getRow() - 3))))))))
				|| (min.getRow() > 0 && (matchesOrientation(figure, min.getColumn(), min.getRow() - 1)
						|| (min.getRow() > 1 && (matchesOrientation(figure, min.getColumn(), min.getRow() - 2)
						|| (min.getRow() > 2 && matchesOrientation(figure, min.getColumn(), min.getRow() - 3))))));
	}

	/**
	 * Проверяет, накладывается ли фигура, начиная с заданной ячейки, на любую
	 * из ориентаций фигуры.
	 * 
	 * @param figure
	 *            Какую фигуру нужно проверить
	 * @param column
	 *            Где проверять
	 * @param row
	 *            Где проверять
	 * @return true в случае если фигуру можно разместить таким образом
	 */
	private boolean matchesOrientation(Vector<Point> figure, int column, int row)
	{
		boolean matchOrientations = false;
		// Для каждой возможной ориентации фигуры на этом поле (по очереди)
		for (Vector<Point> orientation : orientations)
		{
			// A subset test: the figure matches if all its points fall on one orientation's cells,
			// even if that orientation has more. An empty figure matches the first orientation.
			int matchesPointsCount = 0;
			// Проверяем, накладывается ли сама фигура на ориентацию.
			for (Point figurePoint : figure)
			{
				for (Point orientationPoint : orientation)
				{
					if (figurePoint.getRow() - row == orientationPoint.getRow()
							&& figurePoint.getColumn() - column == orientationPoint.getColumn())
					{
						matchesPointsCount++;
						// Counts each figure point at most once.
						break;
					}
				}
			}
			// Все размещенные в текущей ориентации клетки фигуры совпали с
			// точками ориентации
			if (matchesPointsCount == figure.size())
			{
				matchOrientations = true;
				break;
			}
		}
		
		return matchOrientations;
	}

	public Vector<Vector<Point>> getOrientations()
	{
		// Returns the figure's own vector, so any change a caller makes alters this figure.
		return orientations;
	}

	protected abstract void buildOrientations();

	public abstract int getImage();

	/**
	 * Возвращает ресурс картинки фигуры.
	 * 
	 * @return id фигуры, для передачи в метод (Drawable)context.getResources
	 *         ().getDrawable(<id>)
	 */
	public abstract int getBallImage();

	/**
	 * Возвразает значение ячейки в рамках набора одной фигуры
	 * 
	 * @return количество ячеек в фигуре
	 */
	public int getCellCount()
	{
		// Needs at least one orientation and takes the first one's size as the cell count.
		return orientations.get(0).size();
	}

	/**
	 * Выбирает случайную фигуру из множества фигур, содержащих заданное
	 * количество ячеек
	 */
	public static Figure randomFigure(int cellCount)
	{
		// Math.random() is in [0, 1), so index runs from 0 to size - 1. Any cell count other than 5
		// throws NullPointerException.
		int index = (int) (figuresBySize.get(cellCount).size() * Math.random());
		return figuresBySize.get(cellCount).get(index);
	}

	/**
	 * position of figure in figures list
	 */
	public static int indexOfFigure(Figure figure)
	{
		// Figure does not override equals, so this compares identity. It gives -1 for any instance
		// not taken from the list.
		return figuresBySize.get(5).indexOf(figure);
	}

	public static Figure figureAt(int id)
	{
		if (id < 0)
		{
			// null is substitute of no figure
			return null;
		}
		// An id at or past the list size throws ArrayIndexOutOfBoundsException.
		return figuresBySize.get(5).get(id);
	}

	/**
	 * Возвращает альтернативный рисунок фигуры. Если его нет,
	 * результатом работы метода будет -1.
	 */
	public int getAlterImage()
	{
		// -1 means no alternate image. Figures that merge a mirrored shape override this.
		return -1;
	}

	public @Override
	String toString()
	{
		return "Figure " + getCellCount() + " image=" + getBallImage() + " alterImage=" + getAlterImage();
	}
}
